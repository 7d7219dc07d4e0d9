/*
 * Builds the object graph for the indoor SDK. A root component holds one lazily created, cached
 * instance of each SDK-wide service, and three child components made through the plus methods
 * build the local scanning pipeline, the map presenter and the cloud position source on top of it.
 * Construction goes through Builder, which requires an IndoorSdkModule and supplies defaults for
 * the other two modules; initialize then links each provider to the providers it depends on
 * without building any object yet. Objects come into being only when inject or a child component's
 * getter pulls on a provider, and from then on that provider returns the same instance. Child
 * components are inner classes that read the root's provider fields directly, so they share the
 * root's context, serializer, position provider and position reporter while keeping their own
 * instances of everything they declare.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import android.content.Context;
import android.hardware.SensorManager;

import com.estimote.cloud_plugin.api.DeviceInfo;
import com.estimote.cloud_plugin.api.SdkInfo;
import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter;
import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher;
import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner;
import com.estimote.indoorsdk.internals.BaseEstimoteIndoreSDK;
import com.estimote.indoorsdk.internals.BaseEstimoteIndoreSDK_MembersInjector;
import com.estimote.indoorsdk.internals.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider;
import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator;
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;
import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator;
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver;
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.internals.common.config.MainConfig;
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent;
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule;
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory;
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAnchorPresenterHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideImageLayerHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideObstaclePresenterHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideWallPresenterHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule_ProvideZoomHandlerServiceFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceComponent;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideBluetoothScannerFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLegacyLocationFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideLocationPacketsSteamProviderFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule_ProvideConfigFactoryFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule_ProvideMainConfigFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideBeaconMapperFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideDistanceCalculatorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideDistanceFilterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideJumpRejectionFilterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvidePositionCalculatorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvidePositionSmoothingFilterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvideLocationPointTransformerFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvidePlanarGeometryFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule_ProvideVornoiSplitterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideDistanceEstimatorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideGraphGeneratorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvideObstaclesDataProviderFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvidePathResolverFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule_ProvidesPathCalculatorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideMotionDetectionSubscriberFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideMotionDetectorFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideObservableSensorsFactory;
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule_ProvideSensorManagerFactory;
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.internals.data_source.repository.UpstreamDataHandler;
import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;
import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;
import com.estimote.indoorsdk.internals.models.EstimoteAsset;
import com.estimote.indoorsdk.internals.models.Location;
import com.estimote.indoorsdk.internals.presenter.AnchorPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.AssetFilterHandlerService;
import com.estimote.indoorsdk.internals.presenter.AssetPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.CloudPositionsDataSourceService;
import com.estimote.indoorsdk.internals.presenter.GeoJsonLayersLoaderService;
import com.estimote.indoorsdk.internals.presenter.ImageLayerHandlerService;
import com.estimote.indoorsdk.internals.presenter.ObstaclePresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.SetupRendererHandlerService;
import com.estimote.indoorsdk.internals.presenter.WallPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.ZonePresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.ZoomHandlerService;
import com.estimote.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;
import com.estimote.indoorsdk.internals.providers.PositionReporter;
import com.estimote.indoorsdk.internals.providers.local.LocalIndoorEventUpdateSource;
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;
import com.estimote.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource;
import com.estimote.indoorsdk.internals.usecase.DeviceIdentifierGenerator;
import com.estimote.indoorsdk.internals.usecase.StartTrackingUseCase;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Each field holds a provider wrapped by DoubleCheck, so the first get() builds
 * the object and every later get() returns that same object. Each of these objects is therefore a
 * single shared instance for as long as this component is kept.
 */
public final class DaggerIndoorSDKComponent implements IndoorSDKComponent {
  private Provider<String> provideApplicationIdProvider;

  private Provider<String> provideApplicationTokenProvider;

  private Provider<String> provideBaseUrlProvider;

  private Provider<DeviceInfo> provideDeviceInfoProvider;

  private Provider<SdkInfo> provideSdkInfoProvider;

  /**
   * Cloud REST API client built from the application id, token, base URL, device info and SDK
   * info. In this class it is shared by the upstream data handler and the position reporter, so
   * both use one client.
   */
  private Provider<AssetTrackingCloudRestApi> priviedAssetTrackingCloudApiProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * One serializer instance is passed to the upstream handler and the downstream handler here, and
   * to the socket API in the cloud child component.
   */
  private Provider<Serializer> providesSerializerProvider;

  private Provider<UpstreamDataHandler> provideUpstreamDataHandlerProvider;

  /**
   * Application context, which the local child component also reads to build its sensor manager
   * and Bluetooth scanner.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<IndoorDatabase> providesIndoorDatabaseProvider;

  private Provider<DownstreamDataHandler> provideDownstreamDataHandlerProvider;

  /**
   * Data source built from the upstream and downstream handlers. It goes both to the SDK members
   * injector and to the presenter's GeoJSON layer loader service.
   */
  private Provider<IndoorLocationDataSource> provideIndoorLocationDataSourceProvider;

  private Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy>
      provideAssetPositionsFilterStrategyProvider;

  /**
   * The single EstimoteIndoorEventUpdateProvider of this component. The start-tracking use case
   * and four presenter services (zone, asset position, cloud positions, asset filter) all receive
   * this one instance.
   */
  private Provider<EstimoteIndoorEventUpdateProvider> provideEstimotePositionProvider;

  /**
   * Factory for position update sources, built from the application id and token only. It is used
   * by the start-tracking use case and by the presenter's cloud positions data source service.
   */
  private Provider<IndoorUpdateEventSourceFactory> providePositionUpdateSourceFactoryProvider;

  private Provider<DeviceIdentifierGenerator> provideDeviceIdentifierGeneratorProvider;

  /**
   * Position reporter built on the shared REST API. The local child component passes this same
   * instance into its event update source.
   */
  private Provider<PositionReporter> providePositionReporterProvider;

  private Provider<StartTrackingUseCase> provideStartTrackingUseCaseProvider;

  private Provider<EstimoteIndoorOnlineTrackerLauncher> provideEstimoteIndoorTrackerLauncherProvider;

  private Provider<EstimoteIndoorPresenterCombiner> provideEstimoteIndoorPresenterCombinerProvider;

  /**
   * Injector that fills the members of BaseEstimoteIndoreSDK from three providers assigned at the
   * end of initialize.
   */
  private MembersInjector<BaseEstimoteIndoreSDK> baseEstimoteIndoreSDKMembersInjector;

  /**
   * Reached only through Builder.build(). The assert runs only when the JVM has assertions
   * enabled; without them a null builder fails at the first field read in initialize instead.
   */
  private DaggerIndoorSDKComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for making the component: set modules on the returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires the root providers in dependency order. Each factory keeps the provider objects handed
   * to it at this moment, so a field must be assigned before any later statement passes it on;
   * moving a statement above its dependencies would pass null into that factory. Only wrappers are
   * created here, and the module methods that build real objects run on the first get() of each
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Application id, token and base URL all come from the required IndoorSdkModule. They feed the
    // REST API, the update source factory and the cloud socket API.
    this.provideApplicationIdProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationIdFactory.create(builder.indoorSdkModule));

    this.provideApplicationTokenProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationTokenFactory.create(builder.indoorSdkModule));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideBaseUrlFactory.create(builder.indoorSdkModule));

    this.provideDeviceInfoProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideDeviceInfoFactory.create(builder.indoorSdkModule));

    this.provideSdkInfoProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideSdkInfoFactory.create(builder.indoorSdkModule));

    // Needs the five providers assigned above, so those statements must stay ahead of this one.
    this.priviedAssetTrackingCloudApiProvider =
        DoubleCheck.provider(
            DataSourceModule_PriviedAssetTrackingCloudApiFactory.create(
                builder.dataSourceModule,
                provideApplicationIdProvider,
                provideApplicationTokenProvider,
                provideBaseUrlProvider,
                provideDeviceInfoProvider,
                provideSdkInfoProvider));

    // In this class Gson is passed only to the serializer factory.
    this.provideGsonProvider =
        DoubleCheck.provider(DataSourceModule_ProvideGsonFactory.create(builder.dataSourceModule));

    // Assigned after Gson and before both data handlers, since each of them takes this provider.
    this.providesSerializerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvidesSerializerFactory.create(
                builder.dataSourceModule, provideGsonProvider));

    // Upstream side of the repository: the shared REST API plus the shared serializer.
    this.provideUpstreamDataHandlerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideUpstreamDataHandlerFactory.create(
                builder.dataSourceModule,
                priviedAssetTrackingCloudApiProvider,
                providesSerializerProvider));

    // The context provider must exist before the database factory below captures it.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideApplicationContextFactory.create(builder.indoorSdkModule));

    this.providesIndoorDatabaseProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvidesIndoorDatabaseFactory.create(
                builder.dataSourceModule, provideApplicationContextProvider));

    // Downstream side: the on-device database plus the same serializer instance the upstream
    // handler receives.
    this.provideDownstreamDataHandlerProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideDownstreamDataHandlerFactory.create(
                builder.dataSourceModule,
                providesIndoorDatabaseProvider,
                providesSerializerProvider));

    // Joins the two handlers. Both handler providers must be assigned before this point.
    this.provideIndoorLocationDataSourceProvider =
        DoubleCheck.provider(
            DataSourceModule_ProvideIndoorLocationDataSourceFactory.create(
                builder.dataSourceModule,
                provideUpstreamDataHandlerProvider,
                provideDownstreamDataHandlerProvider));

    // Comes from the PositionProviderModule, which is a default instance unless the builder was
    // given one.
    this.provideAssetPositionsFilterStrategyProvider =
        DoubleCheck.provider(
            PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory.create(
                builder.positionProviderModule));

    // The position provider receives the filter strategy, so the strategy must be wired first.
    this.provideEstimotePositionProvider =
        DoubleCheck.provider(
            PositionProviderModule_ProvideEstimotePositionProviderFactory.create(
                builder.positionProviderModule, provideAssetPositionsFilterStrategyProvider));

    this.providePositionUpdateSourceFactoryProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory.create(
                builder.indoorSdkModule,
                provideApplicationIdProvider,
                provideApplicationTokenProvider));

    this.provideDeviceIdentifierGeneratorProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory.create(builder.indoorSdkModule));

    // The reporter reuses the REST API provider, so reporter and upstream handler end up with the
    // same client instance.
    this.providePositionReporterProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvidePositionReporterFactory.create(
                builder.indoorSdkModule, priviedAssetTrackingCloudApiProvider));

    // The use case takes five providers. Its first get() builds the whole chain behind them, down
    // to the REST API and the database, unless those were already built through another path.
    this.provideStartTrackingUseCaseProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideStartTrackingUseCaseFactory.create(
                builder.indoorSdkModule,
                provideIndoorLocationDataSourceProvider,
                provideEstimotePositionProvider,
                providePositionUpdateSourceFactoryProvider,
                provideDeviceIdentifierGeneratorProvider,
                providePositionReporterProvider));

    // The launcher depends only on the use case above.
    this.provideEstimoteIndoorTrackerLauncherProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory.create(
                builder.indoorSdkModule, provideStartTrackingUseCaseProvider));

    // The combiner needs nothing beyond the module itself.
    this.provideEstimoteIndoorPresenterCombinerProvider =
        DoubleCheck.provider(
            IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory.create(
                builder.indoorSdkModule));

    // Only these three providers reach BaseEstimoteIndoreSDK directly. The rest of the root graph
    // is reached through them or through the child components.
    this.baseEstimoteIndoreSDKMembersInjector =
        BaseEstimoteIndoreSDK_MembersInjector.create(
            provideIndoorLocationDataSourceProvider,
            provideEstimoteIndoorTrackerLauncherProvider,
            provideEstimoteIndoorPresenterCombinerProvider);
  }

  /**
   * Hands the three cached providers to the injector. Injecting two SDK objects from one component
   * therefore gives both the same data source, launcher and combiner.
   */
  @Override
  public void inject(BaseEstimoteIndoreSDK indoorSDK) {
    baseEstimoteIndoreSDKMembersInjector.injectMembers(indoorSDK);
  }

  /**
   * Each call builds a new child with its own cached instances. For example, two calls give two
   * separate IndoorLocationManager objects and two BluetoothScanner objects, yet both children
   * still get the root's single position reporter and application context. All seven modules must
   * be non-null or the child's constructor throws.
   */
  @Override
  public LocalPositionSourceComponent plus(
      LocalPositionSourceModule trackingModule,
      GeometryModule geometryModule,
      FiltersModule filtersModule,
      ConfigurationModule configurationModule,
      SensorsModule sensorsModule,
      IndoorLocationManagerModule indoorLocationManagerModule,
      PathResolverModule pathResolverModule) {
    return new LocalPositionSourceComponentImpl(
        trackingModule,
        geometryModule,
        filtersModule,
        configurationModule,
        sensorsModule,
        indoorLocationManagerModule,
        pathResolverModule);
  }

  /**
   * Each call makes a new presenter child. Every child still draws on the root's single position
   * provider, data source and update source factory.
   */
  @Override
  public IndoorPresenterComponent plus(IndoorPresenterModule presenterModule) {
    return new IndoorPresenterComponentImpl(presenterModule);
  }

  /**
   * Each call makes a new cloud child with its own socket API, built from the root's id, token,
   * base URL and serializer.
   */
  @Override
  public CloudPositionSourceComponent plus(CloudPositionSourceModule cloudPositionSourceModule) {
    return new CloudPositionSourceComponentImpl(cloudPositionSourceModule);
  }

  /**
   * Collects the three root modules. Only indoorSdkModule has no default.
   */
  public static final class Builder {
    private IndoorSdkModule indoorSdkModule;

    private DataSourceModule dataSourceModule;

    private PositionProviderModule positionProviderModule;

    private Builder() {}

    /**
     * Throws IllegalStateException when indoorSdkModule was never set, and fills DataSourceModule
     * and PositionProviderModule with no-argument instances. The builder keeps the defaulted
     * modules, so a second build() from the same builder reuses those module objects. The two
     * components still get separate cached instances, since each gets its own DoubleCheck
     * wrappers.
     */
    public IndoorSDKComponent build() {
      if (indoorSdkModule == null) {
        throw new IllegalStateException(IndoorSdkModule.class.getCanonicalName() + " must be set");
      }
      if (dataSourceModule == null) {
        this.dataSourceModule = new DataSourceModule();
      }
      if (positionProviderModule == null) {
        this.positionProviderModule = new PositionProviderModule();
      }
      return new DaggerIndoorSDKComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException at once for a null module. Calling the setter again
     * replaces the earlier module.
     */
    public Builder indoorSdkModule(IndoorSdkModule indoorSdkModule) {
      this.indoorSdkModule = Preconditions.checkNotNull(indoorSdkModule);
      return this;
    }

    /**
     * Optional: when never called, build() creates a plain DataSourceModule.
     */
    public Builder dataSourceModule(DataSourceModule dataSourceModule) {
      this.dataSourceModule = Preconditions.checkNotNull(dataSourceModule);
      return this;
    }

    /**
     * Optional: when never called, build() creates a plain PositionProviderModule.
     */
    public Builder positionProviderModule(PositionProviderModule positionProviderModule) {
      this.positionProviderModule = Preconditions.checkNotNull(positionProviderModule);
      return this;
    }
  }

  /**
   * Builds the on-device tracking pipeline: sensors and motion detection, configuration, distance
   * calculators and filters, geometry and position calculation, smoothing and jump rejection,
   * obstacles and path resolution. All of these go into one IndoorLocationManager, which is then
   * joined with the Bluetooth packet stream to form the local event source.
   */
  private final class LocalPositionSourceComponentImpl implements LocalPositionSourceComponent {
    /**
     * Taken from the LocalPositionSourceModule. It is passed to the config factory, the position
     * calculator and the location manager.
     */
    private Provider<Location> provideLegacyLocationProvider;

    private Provider<EstimoteAsset> provideLocalEstimoteAssetProvider;

    /**
     * Built from the root application context, and used here only to build the observable sensors.
     */
    private Provider<SensorManager> provideSensorManagerProvider;

    private Provider<ObservableSensors> provideObservableSensorsProvider;

    /**
     * Feeds both the motion detector and the config factory, so it is assigned before either.
     */
    private Provider<MainConfig> provideMainConfigProvider;

    private Provider<MotionDetector> provideMotionDetectorProvider;

    private Provider<StepMotionDetectorSubscriber> provideMotionDetectionSubscriberProvider;

    private Provider<ScannedBeaconToLocationBeaconMapper> provideBeaconMapperProvider;

    /**
     * Built from the main config, the motion detector and the legacy location. Most filters and
     * calculators below take it, so it must come before them.
     */
    private Provider<ConfigFactory> provideConfigFactoryProvider;

    private Provider<RssiToDistanceCalculator> provideDistanceCalculatorProvider;

    private Provider<StatefulDistanceCalculator> provideHumanWalkStatefulDistanceCalculatorProvider;

    private Provider<HumanWalkStatefulDistanceFilter> provideStatefulHumanWalkDistanceFilterProvider;

    private Provider<DistanceFilter> provideDistanceFilterProvider;

    /**
     * One geometry instance shared by the point transformer, the VoronoiSplitter, the smoothing
     * and jump rejection filters, and the obstacle collision detector.
     */
    private Provider<PlanarGeometry> providePlanarGeometryProvider;

    private Provider<LocationPointTransformer> provideLocationPointTransformerProvider;

    private Provider<VoronoiSplitter> provideVornoiSplitterProvider;

    private Provider<PositionCalculator> providePositionCalculatorProvider;

    private Provider<ExponentialPositionFilter> providePositionSmoothingFilterProvider;

    private Provider<JumpRejectionFilter> provideJumpRejectionFilterProvider;

    /**
     * Shared by the collision detector filter and the graph generator.
     */
    private Provider<MockObstaclesDataProvider> provideObstaclesDataProvider;

    private Provider<ObstacleCollisionDetectorFilter> provideObstacleCollisionDetectorFilterProvider;

    private Provider<GraphGenerator> provideGraphGeneratorProvider;

    private Provider<DistanceEstimator> provideDistanceEstimatorProvider;

    private Provider<PathCalculator> providesPathCalculatorProvider;

    private Provider<PathResolver> providePathResolverProvider;

    /**
     * Receives fourteen providers. Those not passed to it directly, such as the sensor manager,
     * the planar geometry and the graph generator, reach it only through the providers it does
     * take.
     */
    private Provider<IndoorLocationManager> provideEstimoteIndoorLocationManagerProvider;

    private Provider<BluetoothScanner> provideBluetoothScannerProvider;

    private Provider<LocationPacketsSteamProvider> provideLocationPacketsSteamProvider;

    private Provider<ScanningIndoorLocationManager> provideScanningIndoorLocationManagerProvider;

    /**
     * The provider behind getIndoorEventSource. Its first get() builds every object above that is
     * not yet cached.
     */
    private Provider<LocalIndoorEventUpdateSource> provideLocalPositionUpdateSourceProvider;

    /**
     * Every module is checked before any provider is wired, so a null module stops construction
     * with NullPointerException inside the plus call.
     */
    private LocalPositionSourceComponentImpl(
        LocalPositionSourceModule localPositionSourceModule,
        GeometryModule geometryModule,
        FiltersModule filtersModule,
        ConfigurationModule configurationModule,
        SensorsModule sensorsModule,
        IndoorLocationManagerModule indoorLocationManagerModule,
        PathResolverModule pathResolverModule) {
      Preconditions.checkNotNull(localPositionSourceModule);
      Preconditions.checkNotNull(geometryModule);
      Preconditions.checkNotNull(filtersModule);
      Preconditions.checkNotNull(configurationModule);
      Preconditions.checkNotNull(sensorsModule);
      Preconditions.checkNotNull(indoorLocationManagerModule);
      Preconditions.checkNotNull(pathResolverModule);
      initialize(
          localPositionSourceModule,
          geometryModule,
          filtersModule,
          configurationModule,
          sensorsModule,
          indoorLocationManagerModule,
          pathResolverModule);
    }

    /**
     * Same ordering rule as the root initialize: each field is assigned before a later factory
     * captures it. Providers read from the enclosing component are shared with the root and with
     * every other child.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
        final LocalPositionSourceModule localPositionSourceModule,
        final GeometryModule geometryModule,
        final FiltersModule filtersModule,
        final ConfigurationModule configurationModule,
        final SensorsModule sensorsModule,
        final IndoorLocationManagerModule indoorLocationManagerModule,
        final PathResolverModule pathResolverModule) {

      // Legacy location and local asset depend only on the module, so they have no ordering
      // constraints of their own.
      this.provideLegacyLocationProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLegacyLocationFactory.create(
                  localPositionSourceModule));

      this.provideLocalEstimoteAssetProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory.create(
                  localPositionSourceModule));

      // Uses the root's application context provider. Every local child therefore builds its
      // sensor manager from that one context.
      this.provideSensorManagerProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideSensorManagerFactory.create(
                  sensorsModule, DaggerIndoorSDKComponent.this.provideApplicationContextProvider));

      // Observable sensors wrap this child's sensor manager.
      this.provideObservableSensorsProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideObservableSensorsFactory.create(
                  sensorsModule, provideSensorManagerProvider));

      this.provideMainConfigProvider =
          DoubleCheck.provider(
              ConfigurationModule_ProvideMainConfigFactory.create(configurationModule));

      // The motion detector needs the main config assigned just above.
      this.provideMotionDetectorProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideMotionDetectorFactory.create(
                  sensorsModule, provideMainConfigProvider));

      // The subscriber joins the sensor stream with the motion detector, so both must already be
      // assigned.
      this.provideMotionDetectionSubscriberProvider =
          DoubleCheck.provider(
              SensorsModule_ProvideMotionDetectionSubscriberFactory.create(
                  sensorsModule, provideObservableSensorsProvider, provideMotionDetectorProvider));

      // The beacon mapper depends only on the filters module.
      this.provideBeaconMapperProvider =
          DoubleCheck.provider(FiltersModule_ProvideBeaconMapperFactory.create(filtersModule));

      // Needs the main config, motion detector and legacy location. All three are assigned above,
      // and every config-driven provider below depends on this one.
      this.provideConfigFactoryProvider =
          DoubleCheck.provider(
              ConfigurationModule_ProvideConfigFactoryFactory.create(
                  configurationModule,
                  provideMainConfigProvider,
                  provideMotionDetectorProvider,
                  provideLegacyLocationProvider));

      // The RSSI-to-distance calculator takes its settings through the config factory.
      this.provideDistanceCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideDistanceCalculatorFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // The stateful calculator must be assigned before the human-walk filter that wraps it.
      this.provideHumanWalkStatefulDistanceCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // The filter receives the stateful calculator, not the plain RSSI calculator.
      this.provideStatefulHumanWalkDistanceFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory.create(
                  filtersModule, provideHumanWalkStatefulDistanceCalculatorProvider));

      // The distance filter also draws on the config factory.
      this.provideDistanceFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideDistanceFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider));

      // The planar geometry has no dependencies. Five later providers take it.
      this.providePlanarGeometryProvider =
          DoubleCheck.provider(GeometryModule_ProvidePlanarGeometryFactory.create(geometryModule));

      // The transformer needs the geometry, and it must exist before the splitter.
      this.provideLocationPointTransformerProvider =
          DoubleCheck.provider(
              GeometryModule_ProvideLocationPointTransformerFactory.create(
                  geometryModule, providePlanarGeometryProvider));

      // The splitter combines the config factory, the geometry and the transformer, so all three
      // must already be assigned.
      this.provideVornoiSplitterProvider =
          DoubleCheck.provider(
              GeometryModule_ProvideVornoiSplitterFactory.create(
                  geometryModule,
                  provideConfigFactoryProvider,
                  providePlanarGeometryProvider,
                  provideLocationPointTransformerProvider));

      // The position calculator uses the splitter together with the legacy location.
      this.providePositionCalculatorProvider =
          DoubleCheck.provider(
              FiltersModule_ProvidePositionCalculatorFactory.create(
                  filtersModule, provideVornoiSplitterProvider, provideLegacyLocationProvider));

      // Smoothing and jump rejection both take the config factory and the same geometry instance.
      this.providePositionSmoothingFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvidePositionSmoothingFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

      this.provideJumpRejectionFilterProvider =
          DoubleCheck.provider(
              FiltersModule_ProvideJumpRejectionFilterFactory.create(
                  filtersModule, provideConfigFactoryProvider, providePlanarGeometryProvider));

      // The obstacles provider depends only on the path resolver module, and two providers below
      // use it.
      this.provideObstaclesDataProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideObstaclesDataProviderFactory.create(pathResolverModule));

      // Collision detection combines the shared geometry with the obstacles data.
      this.provideObstacleCollisionDetectorFilterProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory.create(
                  pathResolverModule, providePlanarGeometryProvider, provideObstaclesDataProvider));

      // The graph generator reads the same obstacles instance the collision detector uses.
      this.provideGraphGeneratorProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideGraphGeneratorFactory.create(
                  pathResolverModule, provideObstaclesDataProvider));

      // The distance estimator has no dependencies beyond its module.
      this.provideDistanceEstimatorProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvideDistanceEstimatorFactory.create(pathResolverModule));

      // The path calculator needs the graph generator, the distance estimator and the config
      // factory, so all three must precede it.
      this.providesPathCalculatorProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvidesPathCalculatorFactory.create(
                  pathResolverModule,
                  provideGraphGeneratorProvider,
                  provideDistanceEstimatorProvider,
                  provideConfigFactoryProvider));

      // The path resolver wraps the path calculator and is the only path object the location
      // manager receives.
      this.providePathResolverProvider =
          DoubleCheck.provider(
              PathResolverModule_ProvidePathResolverFactory.create(
                  pathResolverModule, providesPathCalculatorProvider));

      // Assigned only after all fourteen of its inputs exist, which is why it follows the filter,
      // geometry and path chains.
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
                  provideConfigFactoryProvider,
                  provideMotionDetectorProvider,
                  provideObstacleCollisionDetectorFilterProvider,
                  providePathResolverProvider));

      // The scanner is built from the root context. It goes to the packet stream, not to the
      // location manager.
      this.provideBluetoothScannerProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideBluetoothScannerFactory.create(
                  localPositionSourceModule,
                  DaggerIndoorSDKComponent.this.provideApplicationContextProvider));

      // The packet stream wraps this child's own scanner.
      this.provideLocationPacketsSteamProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLocationPacketsSteamProviderFactory.create(
                  localPositionSourceModule, provideBluetoothScannerProvider));

      // Joins the location manager with the packet stream, so both must already be assigned.
      this.provideScanningIndoorLocationManagerProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory.create(
                  localPositionSourceModule,
                  provideEstimoteIndoorLocationManagerProvider,
                  provideLocationPacketsSteamProvider));

      // Also takes the root's position reporter, which is the same instance the start-tracking use
      // case receives.
      this.provideLocalPositionUpdateSourceProvider =
          DoubleCheck.provider(
              LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory.create(
                  localPositionSourceModule,
                  provideScanningIndoorLocationManagerProvider,
                  providePositionReporterProvider));
    }

    /**
     * The first call builds the local pipeline, and later calls on this child return the same
     * event source.
     */
    @Override
    public LocalIndoorEventUpdateSource getIndoorEventSource() {
      return provideLocalPositionUpdateSourceProvider.get();
    }
  }

  /**
   * Builds the map presenter from eleven handler services. Four of them draw on the root's shared
   * position provider, one on the root's data source and one on the root's update source factory.
   */
  private final class IndoorPresenterComponentImpl implements IndoorPresenterComponent {
    private Provider<AnchorPresenterHandlerService> provideAnchorPresenterHandlerServiceProvider;

    private Provider<WallPresenterHandlerService> provideWallPresenterHandlerServiceProvider;

    private Provider<ObstaclePresenterHandlerService>
        provideObstaclePresenterHandlerServiceProvider;

    private Provider<ZonePresenterHandlerService> provideZonePresenterHandlerServiceProvider;

    private Provider<SetupRendererHandlerService> provideSetupRendererHandlerServiceProvider;

    private Provider<GeoJsonLayersLoaderService> provideGeoJsonLayersLoaderServiceProvider;

    private Provider<ZoomHandlerService> provideZoomHandlerServiceProvider;

    private Provider<AssetPresenterHandlerService> provideAssetPositionHandlerServiceProvider;

    private Provider<CloudPositionsDataSourceService> provideCloudPositionsDataSourceServiceProvider;

    private Provider<AssetFilterHandlerService> provideAssetFilterHandlerServiceProvider;

    private Provider<ImageLayerHandlerService> provideImageLayerHandlerServiceProvider;

    private Provider<EstimoteIndoorLocationPresenter> provideEstimoteIndoorLocationPresenterProvider;

    /**
     * Rejects a null module with NullPointerException before any provider is wired.
     */
    private IndoorPresenterComponentImpl(IndoorPresenterModule indoorPresenterModule) {
      Preconditions.checkNotNull(indoorPresenterModule);
      initialize(indoorPresenterModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final IndoorPresenterModule indoorPresenterModule) {

      // Anchor and wall services depend only on the presenter module.
      this.provideAnchorPresenterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAnchorPresenterHandlerServiceFactory.create(
                  indoorPresenterModule));

      this.provideWallPresenterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideWallPresenterHandlerServiceFactory.create(
                  indoorPresenterModule));

      this.provideObstaclePresenterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideObstaclePresenterHandlerServiceFactory.create(
                  indoorPresenterModule));

      // The zone service takes the root's position provider, so it works with the same instance as
      // the tracking use case.
      this.provideZonePresenterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      this.provideSetupRendererHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory.create(
                  indoorPresenterModule));

      // The GeoJSON loader uses the root's data source, the same one injected into
      // BaseEstimoteIndoreSDK.
      this.provideGeoJsonLayersLoaderServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideIndoorLocationDataSourceProvider));

      this.provideZoomHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideZoomHandlerServiceFactory.create(indoorPresenterModule));

      // The asset position service takes the same root position provider as the zone service.
      this.provideAssetPositionHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory.create(
                  indoorPresenterModule, DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      // Combines the root's update source factory with the root's position provider.
      this.provideCloudPositionsDataSourceServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.providePositionUpdateSourceFactoryProvider,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      // The asset filter service is the fourth service tied to the root position provider.
      this.provideAssetFilterHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory.create(
                  indoorPresenterModule,
                  DaggerIndoorSDKComponent.this.provideEstimotePositionProvider));

      this.provideImageLayerHandlerServiceProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideImageLayerHandlerServiceFactory.create(
                  indoorPresenterModule));

      // Takes all eleven services above, so it must be assigned last.
      this.provideEstimoteIndoorLocationPresenterProvider =
          DoubleCheck.provider(
              IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory.create(
                  indoorPresenterModule,
                  provideAnchorPresenterHandlerServiceProvider,
                  provideWallPresenterHandlerServiceProvider,
                  provideObstaclePresenterHandlerServiceProvider,
                  provideZonePresenterHandlerServiceProvider,
                  provideSetupRendererHandlerServiceProvider,
                  provideGeoJsonLayersLoaderServiceProvider,
                  provideZoomHandlerServiceProvider,
                  provideAssetPositionHandlerServiceProvider,
                  provideCloudPositionsDataSourceServiceProvider,
                  provideAssetFilterHandlerServiceProvider,
                  provideImageLayerHandlerServiceProvider));
    }

    /**
     * Returns the presenter cached in this child. Repeated calls give the same object, and a new
     * plus call gives a new one.
     */
    @Override
    public EstimoteIndoorLocationPresenter gePresenter() {
      return provideEstimoteIndoorLocationPresenterProvider.get();
    }
  }

  /**
   * Builds the cloud position source: a socket API built from root settings, wrapped by the cloud
   * update source.
   */
  private final class CloudPositionSourceComponentImpl implements CloudPositionSourceComponent {
    private Provider<AssetTrackingCloudSocketApi> provideAssetTrackingCloudSocketApiProvider;

    private Provider<CloudIndoorEventUpdateSource> provideCloudPositionUpdateSourceProvider;

    /**
     * Rejects a null module with NullPointerException before any provider is wired.
     */
    private CloudPositionSourceComponentImpl(CloudPositionSourceModule cloudPositionSourceModule) {
      Preconditions.checkNotNull(cloudPositionSourceModule);
      initialize(cloudPositionSourceModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CloudPositionSourceModule cloudPositionSourceModule) {

      // Uses the root's id, token, base URL and serializer providers, not the REST API client.
      this.provideAssetTrackingCloudSocketApiProvider =
          DoubleCheck.provider(
              CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory.create(
                  cloudPositionSourceModule,
                  DaggerIndoorSDKComponent.this.provideApplicationIdProvider,
                  DaggerIndoorSDKComponent.this.provideApplicationTokenProvider,
                  DaggerIndoorSDKComponent.this.provideBaseUrlProvider,
                  DaggerIndoorSDKComponent.this.providesSerializerProvider));

      // The update source wraps this child's socket API, which must already be assigned.
      this.provideCloudPositionUpdateSourceProvider =
          DoubleCheck.provider(
              CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory.create(
                  cloudPositionSourceModule, provideAssetTrackingCloudSocketApiProvider));
    }

    /**
     * The first call creates the socket API and the update source, and later calls on this child
     * return the same source.
     */
    @Override
    public CloudIndoorEventUpdateSource getIndoorEventSource() {
      return provideCloudPositionUpdateSourceProvider.get();
    }
  }
}
