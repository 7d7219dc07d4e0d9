/*
 * Builds the dependency graph for the indoor SDK with Dagger and hands out its objects through one
 * root component and three child components. The root wires app credentials, the cloud REST API,
 * the serializer, the local database, the location data source, the position provider and the
 * tracking launcher, then injects them into BaseEstimoteIndoreSDK. Each plus call creates a child:
 * local tracking (sensors, distance filters, geometry, path resolving, Bluetooth scanning), map
 * presentation, or cloud socket positions. The children read the root's provider fields directly,
 * so objects such as the application context, serializer, position provider and position reporter
 * are the same instances across the root and every child made from it.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import android.content.Context;
import android.hardware.SensorManager;

import com.estimote.indoorsdk.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.cloud.Location;
import com.estimote.indoorsdk.common.config.ConfigFactory;
import com.estimote.indoorsdk.common.config.MainConfig;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher;
import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoreSDK;
import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoreSDK_MembersInjector;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAnchorsGeoJsonLayerHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideEstimoteIndoorRendererThemeFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideObstaclesGeoJsonLayerHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideWallsGeoJsonLayerHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideZoomHandlerServiceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceComponent;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideBluetoothScannerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLegacyLocationFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.AnalyticsModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule_ProvideConfigFactoryFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule_ProvideMainConfigFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.DateAndTimeModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideBeaconMapperFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideDistanceCalculatorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideDistanceFilterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideJumpRejectionFilterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvidePositionCalculatorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvidePositionSmoothingFilterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvideLocationPointTransformerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvidePlanarGeometryFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvideVornoiSplitterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule_ProvideIndoorLoggerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideDistanceEstimatorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideGraphGeneratorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideObstaclesDataProviderFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvidesPathResolverFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SchedulersModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SchedulersModule_ProvideSchedulerProviderFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideMotionDetectionSubscriberFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideMotionDetectorFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideObservableSensorsFactory;
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideSensorManagerFactory;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.UpstreamDataHandler;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;
import com.estimote.indoorsdk.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.LocalIndoorEventUpdateSource;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter;
import com.estimote.indoorsdk.indoorsdk.internals.usecase.DeviceIdentifierGenerator;
import com.estimote.indoorsdk.indoorsdk.internals.usecase.StartTrackingUseCase;
import com.estimote.indoorsdk.indoorsdk.presenter.AssetFilterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.AssetPresenterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.CloudPositionsDataSourceService;
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorLocationPresenter;
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRendererTheme;
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayersLoaderService;
import com.estimote.indoorsdk.indoorsdk.presenter.SetupRendererHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.ZonePresenterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.ZoomHandlerService;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;
import com.estimote.indoorsdk.paths.AStarPathResolver;
import com.estimote.indoorsdk.paths.DistanceEstimator;
import com.estimote.indoorsdk.paths.GraphGenerator;
import com.estimote.indoorsdk.paths.MockObstaclesDataProvider;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component: every object it provides is wrapped in DoubleCheck, so each is built at most
 * once per instance of this class; building a second component through the builder yields a
 * second, independent set of objects.
 */
public final class DaggerIndoorSDKComponent implements IndoorSDKComponent {
  /**
   * Application id, read from IndoorSdkModule; it feeds the REST API, the update source factory
   * and the cloud socket API, so all of them see the same value.
   */
  private Provider<String> provideApplicationIdProvider;

  private Provider<String> provideApplicationTokenProvider;

  private Provider<String> provideBaseUrlProvider;

  /**
   * Cloud REST API built from the application id, token and base URL; it is shared by the upstream
   * data handler and the position reporter, so both talk through one instance.
   */
  private Provider<AssetTrackingCloudRestApi> priviedAssetTrackingCloudApiProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * Serializer built on the shared Gson provider; it is reused by the upstream and downstream
   * handlers, by the zone presenter service and by the cloud socket API.
   */
  private Provider<Serializer> providesSerializerProvider;

  private Provider<UpstreamDataHandler> provideUpstreamDataHandlerProvider;

  /**
   * Application context, read from IndoorSdkModule; used here for the database and, through the
   * outer-class reference, by the child components for sensors, the Bluetooth scanner and the
   * renderer theme.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<IndoorDatabase> providesIndoorDatabaseProvider;

  private Provider<DownstreamDataHandler> provideDownstreamDataHandlerProvider;

  private Provider<IndoorLocationDataSource> provideIndoorLocationDataSourceProvider;

  /**
   * Strategy object handed to the position provider; it comes from PositionProviderModule alone
   * and depends on no other provider.
   */
  private Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> provideAssetPositionsFilterStrategyProvider;

  /**
   * Position provider shared by the tracking use case and by four presenter services, so every
   * consumer works on the same instance.
   */
  private Provider<EstimoteIndoorEventUpdateProvider> provideEstimotePositionProvider;

  /**
   * Factory for update event sources, built from the application id and token; used by the
   * tracking use case and by the presenter's cloud positions service.
   */
  private Provider<IndoorUpdateEventSourceFactory> providePositionUpdateSourceFactoryProvider;

  private Provider<DeviceIdentifierGenerator> provideDeviceIdentifierGeneratorProvider;

  /**
   * Position reporter built on the shared REST API; the tracking use case and each local tracking
   * child receive this same instance.
   */
  private Provider<PositionReporter> providePositionReporterProvider;

  private Provider<StartTrackingUseCase> provideStartTrackingUseCaseProvider;

  private Provider<EstimoteIndoorTrackerLauncher> provideEstimoteIndoorTrackerLauncherProvider;

  private Provider<EstimoteIndoorPresenterCombiner> provideEstimoteIndoorPresenterCombinerProvider;

  /**
   * Injector that fills a BaseEstimoteIndoreSDK with the data source, tracker launcher and
   * presenter combiner; it holds providers, not instances, so nothing is built until injection.
   */
  private MembersInjector<BaseEstimoteIndoreSDK> baseEstimoteIndoreSDKMembersInjector;

  /**
   * Only reachable through Builder.build, which has already checked or defaulted every module, so
   * initialize can read the builder's module fields directly.
   */
  private DaggerIndoorSDKComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build always passes a non-null
    // builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers must set indoorSdkModule before calling build; the other two modules fall back to
   * defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is assigned after every provider it depends on, because the factory create calls
   * capture the field values at this point; moving an assignment above one of its inputs would
   * hand a null provider to that factory. No objects are built here, only the chain of providers.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first value returned by the factory and returns it on every later
    // get, using double-checked locking, so the id is read from the module once.
    this.provideApplicationIdProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationIdFactory.create(builder.indoorSdkModule));

    this.provideApplicationTokenProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationTokenFactory.create(builder.indoorSdkModule));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideBaseUrlFactory.create(builder.indoorSdkModule));

    // Needs the id, token and base URL providers, so those three assignments must stay above this
    // one; the API itself is built lazily on first get.
    this.priviedAssetTrackingCloudApiProvider =
        DoubleCheck.provider(
            DataSourceModule_PriviedAssetTrackingCloudApiFactory.create(
                builder.dataSourceModule,
                provideApplicationIdProvider,
                provideApplicationTokenProvider,
                provideBaseUrlProvider));

    // Gson comes only from DataSourceModule and has no inputs; it must be assigned before the
    // serializer below captures it.
    this.provideGsonProvider =
        DoubleCheck.provider(DataSourceModule_ProvideGsonFactory.create(builder.dataSourceModule));

    this.providesSerializerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvidesSerializerFactory.create(
                builder.dataSourceModule, provideGsonProvider));

    // Upstream side of the data source: cloud REST API plus serializer. Both inputs are shared, so
    // the REST API here is the same object the position reporter gets.
    this.provideUpstreamDataHandlerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideUpstreamDataHandlerFactory.create(
                builder.dataSourceModule,
                priviedAssetTrackingCloudApiProvider,
                providesSerializerProvider));

    // Declared after the upstream handler but before the database, which is the first provider in
    // this method to need it.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationContextFactory.create(builder.indoorSdkModule));

    // Database depends on the application context, so it is tied to the context held by
    // IndoorSdkModule.
    this.providesIndoorDatabaseProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvidesIndoorDatabaseFactory.create(
                builder.dataSourceModule, provideApplicationContextProvider));

    this.provideDownstreamDataHandlerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideDownstreamDataHandlerFactory.create(
                builder.dataSourceModule, providesIndoorDatabaseProvider, providesSerializerProvider));

    // Joins the upstream (cloud) and downstream (database) handlers into one data source, which is
    // injected into the SDK object and reused by the presenter's GeoJSON loader.
    this.provideIndoorLocationDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideIndoorLocationDataSourceFactory.create(
                builder.dataSourceModule,
                provideUpstreamDataHandlerProvider,
                provideDownstreamDataHandlerProvider));

    // Created only from PositionProviderModule; when the builder got no module, build supplied a
    // new default one.
    this.provideAssetPositionsFilterStrategyProvider =
        DoubleCheck.provider(
            PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory.create(
                builder.positionProviderModule));

    // Position provider takes the filter strategy; since both are cached, every later get returns
    // the same provider with the same strategy.
    this.provideEstimotePositionProvider =
        DoubleCheck.provider(
            PositionProviderModule_ProvideEstimotePositionProviderFactory.create(
                builder.positionProviderModule, provideAssetPositionsFilterStrategyProvider));

    // Built from the id and token only; the base URL is not an input here.
    this.providePositionUpdateSourceFactoryProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory.create(
                builder.indoorSdkModule, provideApplicationIdProvider, provideApplicationTokenProvider));

    this.provideDeviceIdentifierGeneratorProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory.create(builder.indoorSdkModule));

    // Shares the REST API instance with the upstream handler; assignment must follow
    // priviedAssetTrackingCloudApiProvider.
    this.providePositionReporterProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvidePositionReporterFactory.create(
                builder.indoorSdkModule, priviedAssetTrackingCloudApiProvider));

    // Tracking use case combines the data source, position provider, update source factory, device
    // id generator and position reporter, so all five must be assigned above it.
    this.provideStartTrackingUseCaseProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideStartTrackingUseCaseFactory.create(
                builder.indoorSdkModule,
                provideIndoorLocationDataSourceProvider,
                provideEstimotePositionProvider,
                providePositionUpdateSourceFactoryProvider,
                provideDeviceIdentifierGeneratorProvider,
                providePositionReporterProvider));

    // Launcher wraps the tracking use case; it is one of the three objects injected into
    // BaseEstimoteIndoreSDK.
    this.provideEstimoteIndoorTrackerLauncherProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory.create(
                builder.indoorSdkModule, provideStartTrackingUseCaseProvider));

    // Presenter combiner has no dependencies beyond IndoorSdkModule.
    this.provideEstimoteIndoorPresenterCombinerProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory.create(
                builder.indoorSdkModule));

    // Must run last because it captures three providers assigned above; given null providers the
    // injector would fail when injectMembers runs.
    this.baseEstimoteIndoreSDKMembersInjector =
        BaseEstimoteIndoreSDK_MembersInjector.create(
            provideIndoorLocationDataSourceProvider,
            provideEstimoteIndoorTrackerLauncherProvider,
            provideEstimoteIndoorPresenterCombinerProvider);
  }

  /**
   * Fills the given SDK object from the cached providers; calling it for several SDK objects gives
   * all of them the same data source, launcher and combiner instances.
   */
  @Override
  public void inject(BaseEstimoteIndoreSDK indoorSDK) {
    baseEstimoteIndoreSDKMembersInjector.injectMembers(indoorSDK);
  }

  /**
   * Each call creates a new local tracking child with its own cached objects (location manager,
   * scanner, filters), while still sharing this root's context and position reporter. Any null
   * module makes the child's constructor throw NullPointerException before any provider is built.
   */
  @Override
  public LocalPositionSourceComponent plus(
      LocalPositionSourceModule trackingModule,
      GeometryModule geometryModule,
      FiltersModule filtersModule,
      AnalyticsModule analyticsModule,
      DateAndTimeModule dateAndTimeModule,
      ConfigurationModule configurationModule,
      SensorsModule sensorsModule,
      IndoorLocationManagerModule indoorLocationManagerModule,
      SchedulersModule schedulersModule,
      PathResolverModule pathResolverModule) {
    // The child is an inner class, so it reaches this root's provider fields without them being
    // passed in.
    return new LocalPositionSourceComponentImpl(
        trackingModule,
        geometryModule,
        filtersModule,
        analyticsModule,
        dateAndTimeModule,
        configurationModule,
        sensorsModule,
        indoorLocationManagerModule,
        schedulersModule,
        pathResolverModule);
  }

  /**
   * Each call creates a fresh presenter child; two calls give two separate presenters that share
   * the root's position provider, serializer, data source and update source factory.
   */
  @Override
  public IndoorPresenterComponent plus(IndoorPresenterModule presenterModule) {
    return new IndoorPresenterComponentImpl(presenterModule);
  }

  /**
   * Each call creates a fresh cloud child with its own socket API and update source, built on the
   * root's credentials and serializer.
   */
  @Override
  public CloudPositionSourceComponent plus(CloudPositionSourceModule cloudPositionSourceModule) {
    return new CloudPositionSourceComponentImpl(cloudPositionSourceModule);
  }

  /**
   * Holds the three root modules; the setters reject null right away, so a missing module is
   * caught either in a setter or in build.
   */
  public static final class Builder {
    private IndoorSdkModule indoorSdkModule;

    private DataSourceModule dataSourceModule;

    private PositionProviderModule positionProviderModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when indoorSdkModule was never set, since it supplies the
     * credentials and context that have no default; the other two modules are created with their
     * no-argument constructors when missing.
     */
    public IndoorSDKComponent build() {
      if (indoorSdkModule == null) {
        throw new IllegalStateException(IndoorSdkModule.class.getCanonicalName() + " must be set");
      }
      // Default created here, so callers only need to set this module to replace it.
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      if (positionProviderModule == null) {
        this.positionProviderModule = new PositionProviderModule();
      }
      // Passes this builder itself; later setter calls on the same builder do not affect the
      // component already built.
      return new DaggerIndoorSDKComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null module fails here
     * rather than in build.
     */
    public Builder indoorSdkModule(IndoorSdkModule indoorSdkModule) {
      this.indoorSdkModule = Preconditions.checkNotNull(indoorSdkModule);
      return this;
    }

    /**
     * Optional; when never called, build supplies a default DataSourceModule.
     */
    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    /**
     * Optional; when never called, build supplies a default PositionProviderModule.
     */
    public Builder positionProviderModule(PositionProviderModule positionProviderModule) {
      this.positionProviderModule = Preconditions.checkNotNull(positionProviderModule);
      return this;
    }
  }

  /**
   * Local tracking child: turns phone sensors and Bluetooth scans into positions through a chain
   * of distance filters, geometry, position filters and path resolving, ending in a
   * LocalIndoorEventUpdateSource. Every provider is cached per instance of this class.
   */
  private final class LocalPositionSourceComponentImpl implements LocalPositionSourceComponent {
    private final LocalPositionSourceModule localPositionSourceModule;

    private final GeometryModule geometryModule;

    private final FiltersModule filtersModule;

    private final AnalyticsModule analyticsModule;

    private final DateAndTimeModule dateAndTimeModule;

    private final ConfigurationModule configurationModule;

    private final SensorsModule sensorsModule;

    private final IndoorLocationManagerModule indoorLocationManagerModule;

    private final SchedulersModule schedulersModule;

    private final PathResolverModule pathResolverModule;

    /**
     * Location from LocalPositionSourceModule; it feeds the config factory, the position
     * calculator and the location manager, so all three see the same location object.
     */
    private Provider<Location> provideLegacyLocationProvider;

    private Provider<EstimoteAsset> provideLocalEstimoteAssetProvider;

    private Provider<SensorManager> provideSensorManagerProvider;

    private Provider<ObservableSensors> provideObservableSensorsProvider;

    /**
     * Main configuration used by the motion detector and by the config factory.
     */
    private Provider<MainConfig> provideMainConfigProvider;

    private Provider<MotionDetector> provideMotionDetectorProvider;

    private Provider<StepMotionDetectorSubscriber> provideMotionDetectionSubscriberProvider;

    private Provider<ScannedBeaconToLocationBeaconMapper> provideBeaconMapperProvider;

    /**
     * Central configuration source: built from the main config, motion detector and location, and
     * read by the distance calculators, distance filter, Voronoi splitter, position filters, path
     * resolver and location manager.
     */
    private Provider<ConfigFactory> provideConfigFactoryProvider;

    private Provider<RssiToDistanceCalculator> provideDistanceCalculatorProvider;

    private Provider<StatefulDistanceCalculator> provideHumanWalkStatefulDistanceCalculatorProvider;

    private Provider<HumanWalkStatefulDistanceFilter> provideStatefulHumanWalkDistanceFilterProvider;

    private Provider<DistanceFilter> provideDistanceFilterProvider;

    private Provider<PlanarGeometry> providePlanarGeometryProvider;

    private Provider<LocationPointTransformer> provideLocationPointTransformerProvider;

    private Provider<VoronoiSplitter> provideVornoiSplitterProvider;

    private Provider<PositionCalculator> providePositionCalculatorProvider;

    private Provider<ExponentialPositionFilter> providePositionSmoothingFilterProvider;

    private Provider<JumpRejectionFilter> provideJumpRejectionFilterProvider;

    private Provider<SchedulerProvider> provideSchedulerProvider;

    private Provider<IndoorLoggerFactory> provideIndoorLoggerFactoryProvider;

    private Provider<IndoorLogger> provideIndoorLoggerProvider;

    private Provider<MockObstaclesDataProvider> provideObstaclesDataProvider;

    private Provider<ObstacleCollisionDetectorFilter> provideObstacleCollisionDetectorFilterProvider;

    private Provider<GraphGenerator> provideGraphGeneratorProvider;

    private Provider<DistanceEstimator> provideDistanceEstimatorProvider;

    private Provider<AStarPathResolver> providesPathResolverProvider;

    /**
     * Location manager that takes the largest set of inputs in this child; the scanning manager
     * wraps it.
     */
    private Provider<IndoorLocationManager> provideEstimoteIndoorLocationManagerProvider;

    private Provider<BluetoothScanner> provideBluetoothScannerProvider;

    private Provider<ScanningIndoorLocationManager>
        provideScanningIndoorLocationManagerProvider;

    /**
     * Final output of this child, returned by getIndoorEventSource.
     */
    private Provider<LocalIndoorEventUpdateSource> provideLocalPositionUpdateSourceProvider;

    /**
     * Stores each module with a null check before initialize, because initialize reads these
     * fields to create the factories.
     */
    private LocalPositionSourceComponentImpl(
        LocalPositionSourceModule localPositionSourceModule,
        GeometryModule geometryModule,
        FiltersModule filtersModule,
        AnalyticsModule analyticsModule,
        DateAndTimeModule dateAndTimeModule,
        ConfigurationModule configurationModule,
        SensorsModule sensorsModule,
        IndoorLocationManagerModule indoorLocationManagerModule,
        SchedulersModule schedulersModule,
        PathResolverModule pathResolverModule) {

      // Throws NullPointerException on a null module, so a partly built child is never returned by
      // plus.
      this.localPositionSourceModule = Preconditions.checkNotNull(localPositionSourceModule);

      this.geometryModule = Preconditions.checkNotNull(geometryModule);

      this.filtersModule = Preconditions.checkNotNull(filtersModule);

      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);

      this.dateAndTimeModule = Preconditions.checkNotNull(dateAndTimeModule);

      this.configurationModule = Preconditions.checkNotNull(configurationModule);

      this.sensorsModule = Preconditions.checkNotNull(sensorsModule);

      this.indoorLocationManagerModule = Preconditions.checkNotNull(indoorLocationManagerModule);

      this.schedulersModule = Preconditions.checkNotNull(schedulersModule);

      this.pathResolverModule = Preconditions.checkNotNull(pathResolverModule);

      // Called last, after every module field is set.
      initialize();
    }

    /**
     * As in the root, assignments follow their dependencies: sensors, then configuration, then
     * distance filters, geometry, position filters, logging, path resolving, the location manager,
     * the scanner, and finally the update source.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Location and asset both come straight from LocalPositionSourceModule with no other inputs.
      this.provideLegacyLocationProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLegacyLocationFactory.create(
                  localPositionSourceModule));

      this.provideLocalEstimoteAssetProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory.create(
                  localPositionSourceModule));

      // Reads the root's application context provider, so the SensorManager comes from the context
      // set in IndoorSdkModule.
      this.provideSensorManagerProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideSensorManagerFactory.create(
                  sensorsModule, DaggerIndoorSDKComponent.this.provideApplicationContextProvider));

      this.provideObservableSensorsProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideObservableSensorsFactory.create(
                  sensorsModule, provideSensorManagerProvider));

      // Has no inputs; placed before the motion detector and config factory, which both capture
      // it.
      this.provideMainConfigProvider =
          DoubleCheck.provider(
              ConfigurationModule_ProvideMainConfigFactory.create(configurationModule));

      // Motion detector depends on the main config, so the config provider must already be
      // assigned.
      this.provideMotionDetectorProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideMotionDetectorFactory.create(
                  sensorsModule, provideMainConfigProvider));

      // Subscriber joins the observable sensors with the motion detector; both are cached, so it
      // uses the same detector the config factory receives.
      this.provideMotionDetectionSubscriberProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideMotionDetectionSubscriberFactory.create(
                  sensorsModule, provideObservableSensorsProvider, provideMotionDetectorProvider));

      this.provideBeaconMapperProvider =
          DoubleCheck.provider(FiltersModule_ProvideBeaconMapperFactory.create(filtersModule));

      // Needs the main config, motion detector and location, which is why it comes after the
      // sensor section and before anything in FiltersModule that reads configuration.
      this.provideConfigFactoryProvider =
          DoubleCheck.provider(
              ConfigurationModule_ProvideConfigFactoryFactory.create(
                  configurationModule,
                  provideMainConfigProvider,
                  provideMotionDetectorProvider,
                  provideLegacyLocationProvider));

      // Turns RSSI into distance using the config factory.
      this.provideDistanceCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideDistanceCalculatorFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // Second calculator, also from the config factory; it exists only to feed the stateful
      // filter below.
      this.provideHumanWalkStatefulDistanceCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // Stateful filter built around the calculator just above; the location manager receives both
      // this filter and the plain distance filter.
      this.provideStatefulHumanWalkDistanceFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory.create(
                  filtersModule, provideHumanWalkStatefulDistanceCalculatorProvider));

      // Plain distance filter, configured by the config factory alone.
      this.provideDistanceFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideDistanceFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // Planar geometry has no inputs and is shared by the transformer, Voronoi splitter,
      // smoothing filter, jump rejection filter and obstacle collision detector.
      this.providePlanarGeometryProvider =
          DoubleCheck.provider(GeometryModule_ProvidePlanarGeometryFactory.create(geometryModule));

      // Transformer built on the shared geometry; must follow providePlanarGeometryProvider.
      this.provideLocationPointTransformerProvider =
          DoubleCheck.provider(
              GeometryModule_ProvideLocationPointTransformerFactory.create(
                  geometryModule, providePlanarGeometryProvider));

      // Splitter needs the config factory, geometry and transformer, so all three are assigned
      // above it.
      this.provideVornoiSplitterProvider =
          DoubleCheck.provider(
              GeometryModule_ProvideVornoiSplitterFactory.create(
                  geometryModule,
                  provideConfigFactoryProvider,
                  providePlanarGeometryProvider,
                  provideLocationPointTransformerProvider));

      // Position calculator combines the Voronoi splitter with the location.
      this.providePositionCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvidePositionCalculatorFactory.create(
                  filtersModule, provideVornoiSplitterProvider, provideLegacyLocationProvider));

      // Smoothing and jump rejection filters each take the config factory and the shared geometry;
      // they are separate objects with separate caches.
      this.providePositionSmoothingFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvidePositionSmoothingFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

      this.provideJumpRejectionFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideJumpRejectionFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

      // Scheduler provider from SchedulersModule, passed to the location manager.
      this.provideSchedulerProvider =
          DoubleCheck.provider(
              SchedulersModule_ProvideSchedulerProviderFactory.create(schedulersModule));

      // Logger factory first, then a logger built from it; the logger goes to both the location
      // manager and the scanning manager, so they share one instance.
      this.provideIndoorLoggerFactoryProvider =
          DoubleCheck.provider(
              IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory.create(
                  indoorLocationManagerModule));

      this.provideIndoorLoggerProvider =
          DoubleCheck.provider(
              IndoorLocationManagerModule_ProvideIndoorLoggerFactory.create(
                  indoorLocationManagerModule, provideIndoorLoggerFactoryProvider));

      // Obstacle data is shared by the collision detector and the graph generator, so both work
      // from the same obstacles.
      this.provideObstaclesDataProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideObstaclesDataProviderFactory.create(pathResolverModule));

      // Collision detector uses the shared geometry and obstacle data.
      this.provideObstacleCollisionDetectorFilterProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory.create(
                  pathResolverModule, providePlanarGeometryProvider, provideObstaclesDataProvider));

      // Graph generator reads the obstacle data; its output goes into the path resolver below.
      this.provideGraphGeneratorProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideGraphGeneratorFactory.create(
                  pathResolverModule, provideObstaclesDataProvider));

      this.provideDistanceEstimatorProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideDistanceEstimatorFactory.create(pathResolverModule));

      // Path resolver combines the graph generator, distance estimator and config factory; it must
      // be assigned before the location manager, which captures it.
      this.providesPathResolverProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvidesPathResolverFactory.create(
                  pathResolverModule,
                  provideGraphGeneratorProvider,
                  provideDistanceEstimatorProvider,
                  provideConfigFactoryProvider));

      // Location manager receives sixteen providers assigned above; all are cached, so it shares
      // its config factory, geometry-based filters, logger and motion detector with the other
      // objects in this child.
      this.provideEstimoteIndoorLocationManagerProvider =
          DoubleCheck.provider(
              IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory.create(
                  indoorLocationManagerModule,
                  provideLegacyLocationProvider,
                  provideLocalEstimoteAssetProvider,
                  provideMotionDetectionSubscriberProvider,
                  provideBeaconMapperProvider,
                  provideDistanceCalculatorProvider,
                  provideStatefulHumanWalkDistanceFilterProvider,
                  provideDistanceFilterProvider,
                  providePositionCalculatorProvider,
                  providePositionSmoothingFilterProvider,
                  provideJumpRejectionFilterProvider,
                  provideSchedulerProvider,
                  provideConfigFactoryProvider,
                  provideIndoorLoggerProvider,
                  provideMotionDetectorProvider,
                  provideObstacleCollisionDetectorFilterProvider,
                  providesPathResolverProvider));

      // Scanner built from the root's application context.
      this.provideBluetoothScannerProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideBluetoothScannerFactory.create(
                  localPositionSourceModule,
                  DaggerIndoorSDKComponent.this.provideApplicationContextProvider));

      // Wraps the location manager with the Bluetooth scanner and the shared logger.
      this.provideScanningIndoorLocationManagerProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory.create(
                  localPositionSourceModule,
                  provideEstimoteIndoorLocationManagerProvider,
                  provideBluetoothScannerProvider,
                  provideIndoorLoggerProvider));

      // Update source joins the scanning manager with the root's position reporter, so every local
      // tracking child reports through the same reporter and REST API.
      this.provideLocalPositionUpdateSourceProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory.create(
                  localPositionSourceModule,
                  provideScanningIndoorLocationManagerProvider,
                  DaggerIndoorSDKComponent.this.providePositionReporterProvider));
    }

    /**
     * The first call builds the whole chain on demand; later calls on the same child return the
     * same source.
     */
    @Override
    public LocalIndoorEventUpdateSource getIndoorEventSource() {
      return provideLocalPositionUpdateSourceProvider.get();
    }
  }

  /**
   * Presentation child: builds the map presenter from three GeoJSON layer services, zone, renderer
   * setup, zoom, asset position, cloud positions and asset filter services, several of which use
   * the root's shared objects.
   */
  private final class IndoorPresenterComponentImpl implements IndoorPresenterComponent {
    private final IndoorPresenterModule indoorPresenterModule;

    /**
     * Three providers of the same type; each comes from its own module method, so they are
     * separate objects (anchors, walls, obstacles).
     */
    private Provider<GeoJsonLayerHandlerService> provideAnchorsGeoJsonLayerHandlerServiceProvider;

    private Provider<GeoJsonLayerHandlerService> provideWallsGeoJsonLayerHandlerServiceProvider;

    private Provider<GeoJsonLayerHandlerService> provideObstaclesGeoJsonLayerHandlerServiceProvider;

    private Provider<ZonePresenterHandlerService> provideZonePresenterHandlerServiceProvider;

    private Provider<EstimoteIndoorRendererTheme> provideEstimoteIndoorRendererThemeProvider;

    private Provider<SetupRendererHandlerService> provideSetupRendererHandlerServiceProvider;

    private Provider<GeoJsonLayersLoaderService> provideGeoJsonLayersLoaderServiceProvider;

    private Provider<ZoomHandlerService> provideZoomHandlerServiceProvider;

    private Provider<AssetPresenterHandlerService> provideAssetPositionHandlerServiceProvider;

    private Provider<CloudPositionsDataSourceService> provideCloudPositionsDataSourceServiceProvider;

    private Provider<AssetFilterHandlerService> provideAssetFilterHandlerServiceProvider;

    private Provider<EstimoteIndoorLocationPresenter> provideEstimoteIndoorLocationPresenterProvider;

    /**
     * The module is null-checked before initialize reads it.
     */
    private IndoorPresenterComponentImpl(IndoorPresenterModule indoorPresenterModule) {

      // Throws NullPointerException on null, so plus never returns a child without a module.
      this.indoorPresenterModule = Preconditions.checkNotNull(indoorPresenterModule);

      initialize();
    }

    /**
     * Services first, the presenter last, since the presenter factory captures all ten service
     * providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {

      // Anchors, walls and obstacles services take only the module, so their order among
      // themselves does not matter.
      this.provideAnchorsGeoJsonLayerHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAnchorsGeoJsonLayerHandlerServiceFactory.create(
                  indoorPresenterModule));

      this.provideWallsGeoJsonLayerHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideWallsGeoJsonLayerHandlerServiceFactory.create(
                  indoorPresenterModule));

      this.provideObstaclesGeoJsonLayerHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideObstaclesGeoJsonLayerHandlerServiceFactory.create(
                  indoorPresenterModule));

      // Uses the root's position provider and serializer, so zone handling sees the same positions
      // as the asset services.
      this.provideZonePresenterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider,
                  DaggerIndoorSDKComponent.this.providesSerializerProvider));

      // Theme is built from the root's application context and then fed to the renderer setup
      // service.
      this.provideEstimoteIndoorRendererThemeProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideEstimoteIndoorRendererThemeFactory.create(
                  indoorPresenterModule, DaggerIndoorSDKComponent.this.provideApplicationContextProvider));

      this.provideSetupRendererHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory.create(
                  indoorPresenterModule, provideEstimoteIndoorRendererThemeProvider));

      // Layers are loaded through the root's data source, the same instance injected into
      // BaseEstimoteIndoreSDK.
      this.provideGeoJsonLayersLoaderServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideIndoorLocationDataSourceProvider));

      this.provideZoomHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideZoomHandlerServiceFactory.create(indoorPresenterModule));

      // Asset position and asset filter services both take the root's position provider, so
      // filtering and display act on one shared provider.
      this.provideAssetPositionHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      // Combines the root's update source factory with the position provider.
      this.provideCloudPositionsDataSourceServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.providePositionUpdateSourceFactoryProvider,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      this.provideAssetFilterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      // Presenter receives all ten services; since each is cached, the presenter and any other
      // user of this child get the same service objects.
      this.provideEstimoteIndoorLocationPresenterProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory.create(
                  indoorPresenterModule,
                  provideAnchorsGeoJsonLayerHandlerServiceProvider,
                  provideWallsGeoJsonLayerHandlerServiceProvider,
                  provideObstaclesGeoJsonLayerHandlerServiceProvider,
                  provideZonePresenterHandlerServiceProvider,
                  provideSetupRendererHandlerServiceProvider,
                  provideGeoJsonLayersLoaderServiceProvider,
                  provideZoomHandlerServiceProvider,
                  provideAssetPositionHandlerServiceProvider,
                  provideCloudPositionsDataSourceServiceProvider,
                  provideAssetFilterHandlerServiceProvider));
    }

    /**
     * Builds the presenter and its services on the first call and returns the same presenter
     * afterwards.
     */
    @Override
    public EstimoteIndoorLocationPresenter gePresenter() {
      return provideEstimoteIndoorLocationPresenterProvider.get();
    }
  }

  /**
   * Cloud child: builds a socket API from the root's credentials and serializer, and a cloud
   * update source on top of it.
   */
  private final class CloudPositionSourceComponentImpl implements CloudPositionSourceComponent {
    private final CloudPositionSourceModule cloudPositionSourceModule;

    private Provider<AssetTrackingCloudSocketApi> provideAssetTrackingCloudSocketApiProvider;

    private Provider<CloudIndoorEventUpdateSource> provideCloudPositionUpdateSourceProvider;

    /**
     * The module is null-checked before initialize uses it.
     */
    private CloudPositionSourceComponentImpl(CloudPositionSourceModule cloudPositionSourceModule) {

      this.cloudPositionSourceModule = Preconditions.checkNotNull(cloudPositionSourceModule);

      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      // Reads the root's id, token, base URL and serializer providers through the inner-class
      // reference, without the outer-class prefix the other children use.
      this.provideAssetTrackingCloudSocketApiProvider =
          DoubleCheck.provider(
              CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory.create(
                  cloudPositionSourceModule,
                  provideApplicationIdProvider,
                  provideApplicationTokenProvider,
                  provideBaseUrlProvider,
                  providesSerializerProvider));

      // Update source built on the socket API above, so that assignment must come first.
      this.provideCloudPositionUpdateSourceProvider =
          DoubleCheck.provider(
              CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory.create(
                  cloudPositionSourceModule, provideAssetTrackingCloudSocketApiProvider));
    }

    /**
     * First call builds the socket API and the source; later calls on the same child return the
     * same source.
     */
    @Override
    public CloudIndoorEventUpdateSource getIndoorEventSource() {
      return provideCloudPositionUpdateSourceProvider.get();
    }
  }
}
