/*
 * Assembles the object graph behind the indoor location manager and hands it to
 * IndoorLocationManagerFactory. Callers get a Builder through builder(), set the module instances,
 * and call build(). build() rejects missing required modules, fills in defaults for the rest, and
 * constructs the component. The constructor's initialize step wraps each module factory in a
 * memoizing provider, in dependency order. Sensor and configuration bindings feed the motion
 * detector and ConfigFactory, which in turn feed the distance, geometry and position filters,
 * while the analytics, date-and-time, scheduler, logging and path-resolver bindings form side
 * chains. All of these meet in the manager provider, which inject passes to the factory through
 * its members injector.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import android.hardware.SensorManager;

import com.estimote.indoorsdk.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory;
import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory_MembersInjector;
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.analytics.AnalyticsEventRepository;
import com.estimote.indoorsdk.analytics.AnalyticsManager;
import com.estimote.indoorsdk.analytics.GeneralInfo;
import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;
import com.estimote.indoorsdk.cloud.analytics.AnalyticsCloudManager;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.internals.common.config.MainConfig;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.common.time.DateFormatter;
import com.estimote.indoorsdk.common.time.Timer;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;
import com.estimote.indoorsdk.paths.AStarPathResolver;
import com.estimote.indoorsdk.paths.DistanceEstimator;
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;
import java.util.Locale;

import javax.inject.Provider;

/**
 * Wires the indoor location manager object graph. Each binding is memoized per component instance,
 * so two built components hold two independent graphs that share no objects.
 */
public final class DaggerIndoorLocationManagerComponent implements IndoorLocationManagerComponent {
  /**
   * Consumed only by the observable-sensors binding; the manager never receives the SensorManager
   * directly.
   */
  private Provider<SensorManager> provideSensorManagerProvider;

  private Provider<ObservableSensors> provideObservableSensorsProvider;

  /**
   * Read by two bindings, the motion detector and the ConfigFactory, so both see one MainConfig
   * instance.
   */
  private Provider<MainConfig> provideMainConfigProvider;

  private Provider<MotionDetector> provideMotionDetectorProvider;

  private Provider<StepMotionDetectorSubscriber> provideMotionDetectionSubscriberProvider;

  private Provider<ScannedBeaconToLocationBeaconMapper> provideBeaconMapperProvider;

  private Provider<ConfigFactory> provideConfigFactoryProvider;

  private Provider<RssiToDistanceCalculator> provideDistanceCalculatorProvider;

  /**
   * Reaches the manager only indirectly, through the human-walk distance filter that wraps it.
   */
  private Provider<StatefulDistanceCalculator> provideHumanWalkStatefulDistanceCalculatorProvider;

  private Provider<HumanWalkStatefulDistanceFilter> provideStatefulHumanWalkDistanceFilterProvider;

  private Provider<DistanceFilter> provideDistanceFilterProvider;

  private Provider<PlanarGeometry> providePlanarGeometryProvider;

  private Provider<LocationPointTransformer> provideLocationPointTransformerProvider;

  private Provider<VoronoiSplitter> provideVornoiSplitterProvider;

  private Provider<PositionCalculator> providePositionCalculatorProvider;

  private Provider<ExponentialPositionFilter> providePositionSmoothingFilterProvider;

  private Provider<JumpRejectionFilter> provideJumpRejectionFilterProvider;

  private Provider<GeneralInfo> provideGeneralInfoProvider;

  private Provider<AnalyticsEventRepository> provideAnalyticsEventRepositoryProvider;

  /**
   * Its only consumer is the user-agent binding; the name is kept as it stands because it appears
   * in the matching factory's class name too.
   */
  private Provider<CharsetEncoder> provideAsciiEncoder$indoorsdk_releaseProvider;

  private Provider<CloudUserAgentProvider> provideUserAgentProvider;

  private Provider<AnalyticsCloudManager> provideAnalyticsCloudManagerProvider;

  private Provider<Locale> provideLocaleProvider;

  private Provider<DateFormatter> provideDateFormatterProvider;

  private Provider<Timer> provideTimerProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

  private Provider<IndoorLoggerFactory> provideIndoorLoggerFactoryProvider;

  /**
   * Passed to the manager; the logger factory field above exists only to build this logger.
   */
  private Provider<IndoorLogger> provideIndoorLoggerProvider;

  private Provider<MockObstaclesDataProvider> provideObstaclesDataProvider;

  private Provider<ObstacleCollisionDetectorFilter> provideObstacleCollisionDetectorFilterProvider;

  private Provider<GraphGenerator> provideGraphGeneratorProvider;

  /**
   * Consumed only by the path resolver binding, alongside the graph generator and the
   * ConfigFactory.
   */
  private Provider<DistanceEstimator> provideDistanceEstimatorProvider;

  private Provider<AStarPathResolver> providesPathResolverProvider;

  /**
   * Referenced by nothing but the members injector, which makes this provider the single route
   * from the graph out to callers.
   */
  private Provider<IndoorLocationManager> provideEstimoteIndoorLocationManagerProvider;

  /**
   * Assigned as the final step of initialize, which the constructor always runs, so inject never
   * finds it null.
   */
  private MembersInjector<IndoorLocationManagerFactory> indoorLocationManagerFactoryMembersInjector;

  /**
   * Only reachable through Builder.build, which has already replaced or rejected every null
   * module. The assert only takes effect when assertions are enabled.
   */
  private DaggerIndoorLocationManagerComponent(Builder builder) {
    assert builder != null;
    // Runs inside the constructor, so every provider field is assigned before build returns the
    // component and before any inject call can reach it.
    initialize(builder);
  }

  /**
   * The only way to get a Builder, because the Builder constructor is private; each call starts
   * with no modules set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory captures the provider fields at create time, so a provider must be
   * assigned before any later line passes it. Moving an assignment below its first user would hand
   * that factory a null. Nothing is constructed here; objects are built on the first get, which
   * inject triggers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes, so each binding is created at most once per component, even under
    // concurrent gets, and every consumer receives that same instance.
    this.provideSensorManagerProvider =
        DoubleCheck.provider(SensorsModule_ProvideSensorManagerFactory.create(builder.sensorsModule));

    // Takes the sensor manager provider assigned just above; swapping these two statements would
    // pass null into this factory.
    this.provideObservableSensorsProvider =
        DoubleCheck.provider(
            SensorsModule_ProvideObservableSensorsFactory.create(
                builder.sensorsModule, provideSensorManagerProvider));

    // Depends on nothing but the configuration module, yet it must come before both the motion
    // detector and the ConfigFactory, which take it as input.
    this.provideMainConfigProvider =
        DoubleCheck.provider(
            ConfigurationModule_ProvideMainConfigFactory.create(builder.configurationModule));

    // This one MotionDetector is shared by the motion subscriber, the ConfigFactory and the
    // location manager, so all three observe the same motion state.
    this.provideMotionDetectorProvider =
        DoubleCheck.provider(
            SensorsModule_ProvideMotionDetectorFactory.create(
                builder.sensorsModule, provideMainConfigProvider));

    // Combines the observable sensors with the shared motion detector; this subscriber is later
    // passed to the manager as its first provider argument.
    this.provideMotionDetectionSubscriberProvider =
        DoubleCheck.provider(
            SensorsModule_ProvideMotionDetectionSubscriberFactory.create(
                builder.sensorsModule,
                provideObservableSensorsProvider,
                provideMotionDetectorProvider));

    // Needs no other binding; it only has to be assigned before the manager provider that takes
    // it.
    this.provideBeaconMapperProvider =
        DoubleCheck.provider(FiltersModule_ProvideBeaconMapperFactory.create(builder.filtersModule));

    // This ConfigFactory instance is shared by the distance calculators, the distance filter, the
    // Voronoi splitter, the position filters, the path resolver and the manager.
    this.provideConfigFactoryProvider =
        DoubleCheck.provider(
            ConfigurationModule_ProvideConfigFactoryFactory.create(
                builder.configurationModule, provideMainConfigProvider, provideMotionDetectorProvider));

    // This calculator and the human-walk one below are separate bindings with separate memoized
    // providers. The plain calculator goes straight to the manager, and the human-walk one only
    // goes into the filter that follows.
    this.provideDistanceCalculatorProvider =
        DoubleCheck.provider(
            FiltersModule_ProvideDistanceCalculatorFactory.create(
                builder.filtersModule, provideConfigFactoryProvider));

    this.provideHumanWalkStatefulDistanceCalculatorProvider =
        DoubleCheck.provider(
            FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory.create(
                builder.filtersModule, provideConfigFactoryProvider));

    // Wraps the human-walk calculator provider, so that provider must already be assigned; the
    // manager gets this filter, not the calculator.
    this.provideStatefulHumanWalkDistanceFilterProvider =
        DoubleCheck.provider(
            FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory.create(
                builder.filtersModule, provideHumanWalkStatefulDistanceCalculatorProvider));

    // A binding distinct from the human-walk filter; the manager receives both as separate
    // arguments, and both read the same ConfigFactory.
    this.provideDistanceFilterProvider =
        DoubleCheck.provider(
            FiltersModule_ProvideDistanceFilterFactory.create(
                builder.filtersModule, provideConfigFactoryProvider));

    // One PlanarGeometry instance is shared by five consumers: the point transformer, the Voronoi
    // splitter, both position filters and the obstacle collision filter. It depends only on the
    // geometry module, which defaults to a no-argument instance.
    this.providePlanarGeometryProvider =
        DoubleCheck.provider(GeometryModule_ProvidePlanarGeometryFactory.create(builder.geometryModule));

    // Takes only the geometry provider, so it must follow that assignment and come before the
    // splitter that consumes it.
    this.provideLocationPointTransformerProvider =
        DoubleCheck.provider(
            GeometryModule_ProvideLocationPointTransformerFactory.create(
                builder.geometryModule, providePlanarGeometryProvider));

    // Depends on the geometry and transformer providers assigned just above. The transformer
    // itself wraps the same PlanarGeometry instance.
    this.provideVornoiSplitterProvider =
        DoubleCheck.provider(
            GeometryModule_ProvideVornoiSplitterFactory.create(
                builder.geometryModule,
                provideConfigFactoryProvider,
                providePlanarGeometryProvider,
                provideLocationPointTransformerProvider));

    // Reaches the ConfigFactory and the geometry only through the splitter it wraps.
    this.providePositionCalculatorProvider =
        DoubleCheck.provider(
            FiltersModule_ProvidePositionCalculatorFactory.create(
                builder.filtersModule, provideVornoiSplitterProvider));

    // The smoothing filter and the jump-rejection filter below take the same two inputs, the
    // shared ConfigFactory and PlanarGeometry. They are distinct bindings and are passed to the
    // manager separately.
    this.providePositionSmoothingFilterProvider =
        DoubleCheck.provider(
            FiltersModule_ProvidePositionSmoothingFilterFactory.create(
                builder.filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

    this.provideJumpRejectionFilterProvider =
        DoubleCheck.provider(
            FiltersModule_ProvideJumpRejectionFilterFactory.create(
                builder.filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

    // General info and the event repository need nothing but the analytics module, and they feed
    // only the analytics manager.
    this.provideGeneralInfoProvider =
        DoubleCheck.provider(AnalyticsModule_ProvideGeneralInfoFactory.create(builder.analyticsModule));

    this.provideAnalyticsEventRepositoryProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsEventRepositoryFactory.create(builder.analyticsModule));

    // First link of a three-step chain: encoder, then user agent provider, then cloud manager,
    // each assigned before the next one reads it.
    this.provideAsciiEncoder$indoorsdk_releaseProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAsciiEncoder$indoorsdk_releaseFactory.create(builder.analyticsModule));

    this.provideUserAgentProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideUserAgentProviderFactory.create(
                builder.analyticsModule, provideAsciiEncoder$indoorsdk_releaseProvider));

    // The cloud manager sees the encoder only through the user agent provider; it feeds the
    // analytics manager alone.
    this.provideAnalyticsCloudManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsCloudManagerFactory.create(
                builder.analyticsModule, provideUserAgentProvider));

    // The Locale is consumed only by the date formatter, so formatting follows whatever Locale the
    // date-and-time module supplies.
    this.provideLocaleProvider =
        DoubleCheck.provider(DateAndTimeModule_ProvideLocaleFactory.create(builder.dateAndTimeModule));

    this.provideDateFormatterProvider =
        DoubleCheck.provider(
            DateAndTimeModule_ProvideDateFormatterFactory.create(
                builder.dateAndTimeModule, provideLocaleProvider));

    // The timer has no inputs besides its module; like the formatter, it serves only the analytics
    // manager.
    this.provideTimerProvider =
        DoubleCheck.provider(DateAndTimeModule_ProvideTimerFactory.create(builder.dateAndTimeModule));

    // Falls back to a no-argument SchedulersModule when the builder was given none.
    this.provideSchedulerProvider =
        DoubleCheck.provider(
            SchedulersModule_ProvideSchedulerProviderFactory.create(builder.schedulersModule));

    // All six inputs must already be assigned. The scheduler provider is the same memoized one
    // later handed to the location manager.
    this.provideAnalyticsManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticsManagerFactory.create(
                builder.analyticsModule,
                provideGeneralInfoProvider,
                provideAnalyticsEventRepositoryProvider,
                provideAnalyticsCloudManagerProvider,
                provideDateFormatterProvider,
                provideTimerProvider,
                provideSchedulerProvider));

    // The logger factory is consumed only by the logger binding that follows it.
    this.provideIndoorLoggerFactoryProvider =
        DoubleCheck.provider(
            IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory.create(
                builder.indoorLocationManagerModule));

    this.provideIndoorLoggerProvider =
        DoubleCheck.provider(
            IndoorLocationManagerModule_ProvideIndoorLoggerFactory.create(
                builder.indoorLocationManagerModule, provideIndoorLoggerFactoryProvider));

    // One obstacles data source feeds both the collision filter and the graph generator, so both
    // work from the same obstacle set.
    this.provideObstaclesDataProvider =
        DoubleCheck.provider(PathResolverModule_ProvideObstaclesDataProviderFactory.create(builder.pathResolverModule));

    // Combines the shared geometry with the shared obstacles source; the manager receives this
    // filter directly.
    this.provideObstacleCollisionDetectorFilterProvider =
            DoubleCheck.provider(PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory
                    .create(builder.pathResolverModule, providePlanarGeometryProvider, provideObstaclesDataProvider));

    // Built from the obstacles source alone; only the path resolver consumes it.
    this.provideGraphGeneratorProvider =
            DoubleCheck.provider(PathResolverModule_ProvideGraphGeneratorFactory
                    .create(builder.pathResolverModule, provideObstaclesDataProvider));

    // Depends on nothing but the path resolver module, which defaults to a no-argument instance
    // when unset.
    this.provideDistanceEstimatorProvider =
            DoubleCheck.provider(PathResolverModule_ProvideDistanceEstimatorFactory.create(builder.pathResolverModule));

    // Joins the graph generator, the distance estimator and the shared ConfigFactory; it is the
    // last input the manager provider needs.
    this.providesPathResolverProvider =
            DoubleCheck.provider(PathResolverModule_ProvidesPathResolverFactory
                    .create(builder.pathResolverModule, provideGraphGeneratorProvider,
                            provideDistanceEstimatorProvider, provideConfigFactoryProvider));

    // Assigned last because it consumes fifteen of the providers above. Its arguments are
    // positional and must follow the factory's create signature.
    this.provideEstimoteIndoorLocationManagerProvider =
        DoubleCheck.provider(
            IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory.create(
                builder.indoorLocationManagerModule,
                provideMotionDetectionSubscriberProvider,
                provideBeaconMapperProvider,
                provideDistanceCalculatorProvider,
                provideStatefulHumanWalkDistanceFilterProvider,
                provideDistanceFilterProvider,
                providePositionCalculatorProvider,
                providePositionSmoothingFilterProvider,
                provideJumpRejectionFilterProvider,
                provideAnalyticsManagerProvider,
                provideSchedulerProvider,
                provideConfigFactoryProvider,
                provideIndoorLoggerProvider,
                provideMotionDetectorProvider,
                provideObstacleCollisionDetectorFilterProvider,
                providesPathResolverProvider));

    // Holds the memoized manager provider, so every IndoorLocationManagerFactory injected through
    // this component receives the same manager instance.
    this.indoorLocationManagerFactoryMembersInjector =
        IndoorLocationManagerFactory_MembersInjector.create(provideEstimoteIndoorLocationManagerProvider);
  }

  /**
   * The first call resolves the manager and, through it, builds the whole graph. Later calls reuse
   * the cached instances.
   */
  @Override
  public void inject(IndoorLocationManagerFactory indoorLocationManagerFactory) {
    // Delegates entirely to the members injector built at the end of initialize; the component
    // keeps no state between calls.
    indoorLocationManagerFactoryMembersInjector.injectMembers(indoorLocationManagerFactory);
  }

  /**
   * SensorsModule, ConfigurationModule, FiltersModule, AnalyticsModule and
   * IndoorLocationManagerModule are required. The geometry, date-and-time, schedulers and path
   * resolver modules fall back to no-argument instances.
   */
  public static final class Builder {
    /**
     * Required, together with the configuration, filters, analytics and indoor-location-manager
     * modules; build throws if any of them is still null.
     */
    private SensorsModule sensorsModule;

    private ConfigurationModule configurationModule;

    private FiltersModule filtersModule;

    /**
     * Optional; build stores a new GeometryModule here when unset, and does the same for the
     * date-and-time, schedulers and path-resolver fields.
     */
    private GeometryModule geometryModule;

    private AnalyticsModule analyticsModule;

    private DateAndTimeModule dateAndTimeModule;

    private SchedulersModule schedulersModule;

    private IndoorLocationManagerModule indoorLocationManagerModule;

    private PathResolverModule pathResolverModule;

    /**
     * Private, so builder() is the only way to create one.
     */
    private Builder() {}

    /**
     * A missing required module fails with IllegalStateException naming that module. Defaults are
     * stored back into the builder, so a second build reuses those module instances while still
     * creating fresh memoized objects.
     */
    public IndoorLocationManagerComponent build() {
      // The checks run in field-declaration order, so the first unset required module is the one
      // named. For example, with sensorsModule and analyticsModule both unset, the message names
      // SensorsModule. A default stored before a later check throws stays in the builder. With
      // geometry and analytics both unset, a new GeometryModule is already assigned when the
      // analytics exception fires.
      if (sensorsModule == null) {
        throw new IllegalStateException(SensorsModule.class.getCanonicalName() + " must be set");
      }
      if (configurationModule == null) {
        throw new IllegalStateException(
            ConfigurationModule.class.getCanonicalName() + " must be set");
      }
      if (filtersModule == null) {
        throw new IllegalStateException(FiltersModule.class.getCanonicalName() + " must be set");
      }
      if (geometryModule == null) {
        this.geometryModule = new GeometryModule();
      }
      if (analyticsModule == null) {
        throw new IllegalStateException(AnalyticsModule.class.getCanonicalName() + " must be set");
      }
      if (dateAndTimeModule == null) {
        this.dateAndTimeModule = new DateAndTimeModule();
      }
      if (schedulersModule == null) {
        this.schedulersModule = new SchedulersModule();
      }
      if (indoorLocationManagerModule == null) {
        throw new IllegalStateException(IndoorLocationManagerModule.class.getCanonicalName() + " must be set");
      }
      if (pathResolverModule == null) {
        this.pathResolverModule = new PathResolverModule();
      }
      // Each factory captures this builder's module references during construction, so a setter
      // called afterwards affects only later builds, never the returned component.
      return new DaggerIndoorLocationManagerComponent(this);
    }

    /**
     * A null argument fails here with NullPointerException instead of at build time. Calling a
     * setter again replaces the earlier module.
     */
    public Builder geometryModule(GeometryModule geometryModule) {
      // Setting an optional module replaces the no-argument default that build would otherwise
      // create.
      this.geometryModule = Preconditions.checkNotNull(geometryModule);
      return this;
    }

    public Builder filtersModule(FiltersModule filtersModule) {
      this.filtersModule = Preconditions.checkNotNull(filtersModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder dateAndTimeModule(DateAndTimeModule dateAndTimeModule) {
      this.dateAndTimeModule = Preconditions.checkNotNull(dateAndTimeModule);
      return this;
    }

    public Builder configurationModule(ConfigurationModule configurationModule) {
      this.configurationModule = Preconditions.checkNotNull(configurationModule);
      return this;
    }

    /**
     * Leaving this required module unset makes build throw IllegalStateException later; passing
     * null here throws at once instead.
     */
    public Builder sensorsModule(SensorsModule sensorsModule) {
      this.sensorsModule = Preconditions.checkNotNull(sensorsModule);
      return this;
    }

    public Builder indoorLocationManagerModule(IndoorLocationManagerModule indoorLocationManagerModule) {
      this.indoorLocationManagerModule = Preconditions.checkNotNull(indoorLocationManagerModule);
      return this;
    }

    public Builder schedulersModule(SchedulersModule schedulersModule){
      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);
      return this;
    }

    public Builder pathResolverModule(PathResolverModule pathResolverModule){
      this.pathResolverModule = Preconditions.checkNotNull(pathResolverModule);
      return this;
    }
  }
}
