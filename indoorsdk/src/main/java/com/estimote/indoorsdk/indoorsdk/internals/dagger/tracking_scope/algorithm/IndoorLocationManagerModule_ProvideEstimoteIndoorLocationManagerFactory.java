/*
 * Assembles an IndoorLocationManager from sixteen separately provided collaborators: the Location,
 * a local EstimoteAsset, the beacon mapping, distance and filtering stages, position calculation
 * and filtering stages, two motion inputs, obstacle collision filtering, an AStarPathResolver,
 * schedulers, configuration and a logger. Each collaborator arrives as a Provider fixed at
 * construction. get() resolves all of them and hands them in one call to
 * IndoorLocationManagerModule.provideEstimoteIndoorLocationManager. No manager is held here, so
 * each get() call returns whatever the module builds from the values the providers give at that
 * moment.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.cloud.Location;
import com.estimote.indoorsdk.common.config.ConfigFactory;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.paths.AStarPathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory
    implements Factory<IndoorLocationManager> {
  /**
   * Module instance whose provide method does the actual construction; this factory only gathers
   * its arguments.
   */
  private final IndoorLocationManagerModule module;
  /**
   * Supplies the Location passed first to the module method.
   */
  private final Provider<Location> locationProvider;
  private final Provider<EstimoteAsset> localAssetProvider;
  /**
   * Supplies the StepMotionDetectorSubscriber. It is distinct from sepMotionDetectorProvider,
   * which supplies a MotionDetector, and the module receives both.
   */
  private final Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider;
  private final Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider;
  private final Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider;
  private final Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider;
  /**
   * Typed as the DistanceFilter interface, whereas humanWalkStatefulDistanceFilterProvider is
   * typed as the concrete HumanWalkStatefulDistanceFilter. Both are passed to the module as
   * separate arguments.
   */
  private final Provider<DistanceFilter> beaconDistanceFilterProvider;
  /**
   * Supplies the PositionCalculator passed eighth to the module method.
   */
  private final Provider<PositionCalculator> meanPositionCalculatorProvider;
  private final Provider<ExponentialPositionFilter> positionFilterProvider;
  private final Provider<JumpRejectionFilter> jumpRejectionFilterProvider;
  /**
   * Provides a SchedulerProvider, which is itself a provider object, so each get() passes one
   * SchedulerProvider instance to the module.
   */
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<ConfigFactory> configFactoryProvider;
  private final Provider<IndoorLogger> loggerProvider;
  private final Provider<MotionDetector> sepMotionDetectorProvider;
  private final Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider;
  /**
   * AStarPathResolver is the type returned by PathResolverModule_ProvidesPathResolverFactory in
   * this package, so that factory can serve as this provider.
   */
  private final Provider<AStarPathResolver> aStarPathResolverProvider;

  public IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(
      IndoorLocationManagerModule module,
      Provider<Location> locationProvider,
      Provider<EstimoteAsset> localAssetProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> beaconDistanceFilterProvider,
      Provider<PositionCalculator> meanPositionCalculatorProvider,
      Provider<ExponentialPositionFilter> positionFilterProvider,
      Provider<JumpRejectionFilter> jumpRejectionFilterProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<IndoorLogger> loggerProvider,
      Provider<MotionDetector> sepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
      Provider<AStarPathResolver> aStarPathResolverProvider) {
    // Each null check is an assert, so with assertions disabled a missing provider is accepted
    // here and only fails inside get().
    assert module != null;
    this.module = module;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert localAssetProvider != null;
    this.localAssetProvider = localAssetProvider;
    assert motionDetectorDataSubscriberProvider != null;
    this.motionDetectorDataSubscriberProvider = motionDetectorDataSubscriberProvider;
    assert scannedBeaconToLocationBeaconMapperProvider != null;
    this.scannedBeaconToLocationBeaconMapperProvider = scannedBeaconToLocationBeaconMapperProvider;
    assert rssiToDistanceCalculatorProvider != null;
    this.rssiToDistanceCalculatorProvider = rssiToDistanceCalculatorProvider;
    assert humanWalkStatefulDistanceFilterProvider != null;
    this.humanWalkStatefulDistanceFilterProvider = humanWalkStatefulDistanceFilterProvider;
    assert beaconDistanceFilterProvider != null;
    this.beaconDistanceFilterProvider = beaconDistanceFilterProvider;
    assert meanPositionCalculatorProvider != null;
    this.meanPositionCalculatorProvider = meanPositionCalculatorProvider;
    assert positionFilterProvider != null;
    this.positionFilterProvider = positionFilterProvider;
    assert jumpRejectionFilterProvider != null;
    this.jumpRejectionFilterProvider = jumpRejectionFilterProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert sepMotionDetectorProvider != null;
    this.sepMotionDetectorProvider = sepMotionDetectorProvider;
    assert obstacleCollisionDetectorFilterProvider != null;
    this.obstacleCollisionDetectorFilterProvider = obstacleCollisionDetectorFilterProvider;
    assert aStarPathResolverProvider != null;
    this.aStarPathResolverProvider = aStarPathResolverProvider;
  }

  @Override
  public IndoorLocationManager get() {
    // The sixteen provider calls run left to right in parameter order, so the module receives its
    // arguments in exactly this sequence. If any provider throws, the module method is never
    // called. A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorLocationManager(
            locationProvider.get(),
            localAssetProvider.get(),
            motionDetectorDataSubscriberProvider.get(),
            scannedBeaconToLocationBeaconMapperProvider.get(),
            rssiToDistanceCalculatorProvider.get(),
            humanWalkStatefulDistanceFilterProvider.get(),
            beaconDistanceFilterProvider.get(),
            meanPositionCalculatorProvider.get(),
            positionFilterProvider.get(),
            jumpRejectionFilterProvider.get(),
            schedulersProvider.get(),
            configFactoryProvider.get(),
            loggerProvider.get(),
            sepMotionDetectorProvider.get(),
            obstacleCollisionDetectorFilterProvider.get(),
            aStarPathResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same sixteen providers in the same order.
   * Every provider has a distinct type argument, so passing two of them in the wrong order fails
   * to compile instead of wiring the wrong dependency.
   */
  public static Factory<IndoorLocationManager> create(
      IndoorLocationManagerModule module,
      Provider<Location> locationProvider,
      Provider<EstimoteAsset> localAssetProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> beaconDistanceFilterProvider,
      Provider<PositionCalculator> meanPositionCalculatorProvider,
      Provider<ExponentialPositionFilter> positionFilterProvider,
      Provider<JumpRejectionFilter> jumpRejectionFilterProvider,
      Provider<SchedulerProvider> schedulersProvider,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<IndoorLogger> loggerProvider,
      Provider<MotionDetector> sepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
      Provider<AStarPathResolver> aStarPathResolverProvider) {
    // Arguments are forwarded by position. When a dependency is added, the constructor's parameter
    // order must stay in step with this call.
    return new IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(
        module,
        locationProvider,
        localAssetProvider,
        motionDetectorDataSubscriberProvider,
        scannedBeaconToLocationBeaconMapperProvider,
        rssiToDistanceCalculatorProvider,
        humanWalkStatefulDistanceFilterProvider,
        beaconDistanceFilterProvider,
        meanPositionCalculatorProvider,
        positionFilterProvider,
        jumpRejectionFilterProvider,
        schedulersProvider,
        configFactoryProvider,
        loggerProvider,
        sepMotionDetectorProvider,
        obstacleCollisionDetectorFilterProvider,
        aStarPathResolverProvider
      );
  }
}
