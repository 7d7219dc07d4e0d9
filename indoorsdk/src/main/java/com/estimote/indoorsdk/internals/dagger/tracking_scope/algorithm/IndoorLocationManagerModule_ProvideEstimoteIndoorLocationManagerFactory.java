/*
 * Builds an IndoorLocationManager by passing fourteen collaborators, each taken from its own
 * Provider, to IndoorLocationManagerModule.provideEstimoteIndoorLocationManager. The constructor
 * or the static create method stores the module and the providers once. Every later call to get()
 * pulls a fresh value from each provider and calls the module method again, so this class keeps no
 * manager between calls. The inputs include the PathResolver, ObstacleCollisionDetectorFilter,
 * MotionDetector and StepMotionDetectorSubscriber types produced by the factories that follow.
 * When the providers passed in are those factories, one get() here sets off their get() calls in
 * turn.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver;
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.internals.models.EstimoteAsset;
import com.estimote.indoorsdk.internals.models.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory implements Factory<IndoorLocationManager> {
  /**
   * Module whose provide method builds the manager; it gets all fourteen values as arguments and
   * runs on every get().
   */
  private final IndoorLocationManagerModule module;
  /**
   * The provider fields below are in the same order as the module method's parameters, and get()
   * passes their values on in exactly that order.
   */
  private final Provider<Location> locationProvider;
  private final Provider<EstimoteAsset> localAssetProvider;
  /**
   * Supplies the StepMotionDetectorSubscriber, not a detector; the MotionDetector itself comes
   * from sepMotionDetectorProvider.
   */
  private final Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider;
  private final Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider;
  private final Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider;
  private final Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider;
  private final Provider<DistanceFilter> beaconDistanceFilterProvider;
  private final Provider<PositionCalculator> positionCalculatorProvider;
  private final Provider<ExponentialPositionFilter> positionFilterProvider;
  private final Provider<JumpRejectionFilter> jumpRejectionFilterProvider;
  private final Provider<ConfigFactory> configFactoryProvider;
  /**
   * Typed as MotionDetector and passed as the twelfth argument, after the ConfigFactory and before
   * the ObstacleCollisionDetectorFilter.
   */
  private final Provider<MotionDetector> sepMotionDetectorProvider;
  private final Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider;
  private final Provider<PathResolver> pathResolverProvider;

  /**
   * Takes the module and the providers in the order that get() later passes their values on;
   * create builds through this same constructor.
   */
  public IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(IndoorLocationManagerModule module, Provider<Location> locationProvider, Provider<EstimoteAsset> localAssetProvider, Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider, Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider, Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider, Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider, Provider<DistanceFilter> beaconDistanceFilterProvider, Provider<PositionCalculator> positionCalculatorProvider, Provider<ExponentialPositionFilter> positionFilterProvider, Provider<JumpRejectionFilter> jumpRejectionFilterProvider, Provider<ConfigFactory> configFactoryProvider, Provider<MotionDetector> sepMotionDetectorProvider, Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider, Provider<PathResolver> pathResolverProvider) {  
    // These assert checks run only when the JVM has assertions enabled. Without them a null
    // provider is stored as is and shows up as a NullPointerException on the first get().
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
    assert positionCalculatorProvider != null;
    this.positionCalculatorProvider = positionCalculatorProvider;
    assert positionFilterProvider != null;
    this.positionFilterProvider = positionFilterProvider;
    assert jumpRejectionFilterProvider != null;
    this.jumpRejectionFilterProvider = jumpRejectionFilterProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert sepMotionDetectorProvider != null;
    this.sepMotionDetectorProvider = sepMotionDetectorProvider;
    assert obstacleCollisionDetectorFilterProvider != null;
    this.obstacleCollisionDetectorFilterProvider = obstacleCollisionDetectorFilterProvider;
    assert pathResolverProvider != null;
    this.pathResolverProvider = pathResolverProvider;
  }

  /**
   * Java evaluates the provider calls left to right, so the Location is fetched first and the
   * PathResolver last. If any provider throws, the later providers are not called and the module
   * method is never reached.
   */
  @Override
  public IndoorLocationManager get() {  
    // checkNotNull throws a NullPointerException with the given message when the module returns
    // null, so callers of get() never receive null.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorLocationManager(locationProvider.get(), localAssetProvider.get(), motionDetectorDataSubscriberProvider.get(), scannedBeaconToLocationBeaconMapperProvider.get(), rssiToDistanceCalculatorProvider.get(), humanWalkStatefulDistanceFilterProvider.get(), beaconDistanceFilterProvider.get(), positionCalculatorProvider.get(), positionFilterProvider.get(), jumpRejectionFilterProvider.get(), configFactoryProvider.get(), sepMotionDetectorProvider.get(), obstacleCollisionDetectorFilterProvider.get(), pathResolverProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor with the same arguments, but
   * returns the result typed as Factory<IndoorLocationManager>.
   */
  public static Factory<IndoorLocationManager> create(IndoorLocationManagerModule module, Provider<Location> locationProvider, Provider<EstimoteAsset> localAssetProvider, Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider, Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider, Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider, Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider, Provider<DistanceFilter> beaconDistanceFilterProvider, Provider<PositionCalculator> positionCalculatorProvider, Provider<ExponentialPositionFilter> positionFilterProvider, Provider<JumpRejectionFilter> jumpRejectionFilterProvider, Provider<ConfigFactory> configFactoryProvider, Provider<MotionDetector> sepMotionDetectorProvider, Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider, Provider<PathResolver> pathResolverProvider) {  
    return new IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(module, locationProvider, localAssetProvider, motionDetectorDataSubscriberProvider, scannedBeaconToLocationBeaconMapperProvider, rssiToDistanceCalculatorProvider, humanWalkStatefulDistanceFilterProvider, beaconDistanceFilterProvider, positionCalculatorProvider, positionFilterProvider, jumpRejectionFilterProvider, configFactoryProvider, sepMotionDetectorProvider, obstacleCollisionDetectorFilterProvider, pathResolverProvider);
  }
}
