/*
 * Builds EstimoteIndoorLocationManager instances for Dagger by pulling one value from each of
 * fifteen providers and passing them to the manager's constructor. The providers are stored once,
 * through the constructor or create, and stay fixed; get is the only place they are read. Each get
 * call constructs a fresh manager, and whether the parts inside it are shared between managers
 * depends on how each provider is bound. The inputs cover the location and asset models, an update
 * interval, motion detection, beacon mapping, RSSI-to-distance conversion, distance and position
 * filters, a config factory and a path resolver.
 */
package com.estimote.indoorsdk.internals.algorithm;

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

import javax.inject.Provider;

public final class EstimoteIndoorLocationManager_Factory implements Factory<EstimoteIndoorLocationManager> {
  /**
   * mLocationProvider and localAssetProvider supply the models the manager is built around; they
   * are read again on every get, so each manager gets whatever the bindings yield at that moment.
   */
  private final Provider<Location> mLocationProvider;

  private final Provider<EstimoteAsset> localAssetProvider;

  /**
   * The interval is boxed as Long because Provider takes only reference types; its value is read
   * anew on every get call.
   */
  private final Provider<Long> mPositionUpdateIntervalMillisProvider;

  /**
   * Typed as StepMotionDetectorSubscriber, which is separate from stepMotionDetectorProvider
   * below, a MotionDetector; the two fill different constructor slots.
   */
  private final Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider;

  private final Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider;

  private final Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider;

  /**
   * Two distance filters are kept apart: a HumanWalkStatefulDistanceFilter here and a
   * DistanceFilter next, each going to its own constructor slot.
   */
  private final Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider;

  private final Provider<DistanceFilter> mBeaconDistanceFilterProvider;

  private final Provider<PositionCalculator> mPositionCalculatorProvider;

  private final Provider<JumpRejectionFilter> mJumpRejectionFilterProvider;

  /**
   * The field name says smoothing, but the type it supplies is ExponentialPositionFilter, and the
   * type is what decides which binding Dagger wires in.
   */
  private final Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider;

  private final Provider<ConfigFactory> configFactoryProvider;

  private final Provider<MotionDetector> stepMotionDetectorProvider;

  private final Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider;

  private final Provider<PathResolver> pathResolverProvider;

  /**
   * Takes the providers in the same order as the manager's constructor parameters; create forwards
   * to this constructor unchanged.
   */
  public EstimoteIndoorLocationManager_Factory(Provider<Location> mLocationProvider,
      Provider<EstimoteAsset> localAssetProvider, Provider<Long> mPositionUpdateIntervalMillisProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> mBeaconDistanceFilterProvider,
      Provider<PositionCalculator> mPositionCalculatorProvider,
      Provider<JumpRejectionFilter> mJumpRejectionFilterProvider,
      Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider,
      Provider<ConfigFactory> configFactoryProvider, Provider<MotionDetector> stepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider, 
      Provider<PathResolver> pathResolverProvider) {  
    // Each assert guards one provider only when the JVM runs with assertions enabled; without them
    // a null provider is kept and fails with a NullPointerException on the first get.
    assert mLocationProvider != null;
    this.mLocationProvider = mLocationProvider;
    assert localAssetProvider != null;
    this.localAssetProvider = localAssetProvider;
    assert mPositionUpdateIntervalMillisProvider != null;
    this.mPositionUpdateIntervalMillisProvider = mPositionUpdateIntervalMillisProvider;
    assert motionDetectorDataSubscriberProvider != null;
    this.motionDetectorDataSubscriberProvider = motionDetectorDataSubscriberProvider;
    assert mScannedBeaconToLocationBeaconMapperProvider != null;
    this.mScannedBeaconToLocationBeaconMapperProvider = mScannedBeaconToLocationBeaconMapperProvider;
    assert mRssiToDistanceCalculatorProvider != null;
    this.mRssiToDistanceCalculatorProvider = mRssiToDistanceCalculatorProvider;
    assert mHumanWalkStatefulDistanceFilterProvider != null;
    this.mHumanWalkStatefulDistanceFilterProvider = mHumanWalkStatefulDistanceFilterProvider;
    assert mBeaconDistanceFilterProvider != null;
    this.mBeaconDistanceFilterProvider = mBeaconDistanceFilterProvider;
    assert mPositionCalculatorProvider != null;
    this.mPositionCalculatorProvider = mPositionCalculatorProvider;
    assert mJumpRejectionFilterProvider != null;
    this.mJumpRejectionFilterProvider = mJumpRejectionFilterProvider;
    assert mPositionSmoothingFilterProvider != null;
    this.mPositionSmoothingFilterProvider = mPositionSmoothingFilterProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert stepMotionDetectorProvider != null;
    this.stepMotionDetectorProvider = stepMotionDetectorProvider;
    assert obstacleCollisionDetectorFilterProvider != null;
    this.obstacleCollisionDetectorFilterProvider = obstacleCollisionDetectorFilterProvider;
    assert pathResolverProvider != null;
    this.pathResolverProvider = pathResolverProvider;
  }

  /**
   * Returns a new manager on every call, and nothing here caches the result, so any sharing has to
   * come from whatever holds this factory.
   */
  @Override
  public EstimoteIndoorLocationManager get() {  
    // Java evaluates arguments left to right, so the providers are asked in field order,
    // mLocationProvider first and pathResolverProvider last. This matters if one provider's get
    // relies on another having already run.
    return new EstimoteIndoorLocationManager(mLocationProvider.get(), localAssetProvider.get(), mPositionUpdateIntervalMillisProvider.get(), motionDetectorDataSubscriberProvider.get(), mScannedBeaconToLocationBeaconMapperProvider.get(), mRssiToDistanceCalculatorProvider.get(), mHumanWalkStatefulDistanceFilterProvider.get(), mBeaconDistanceFilterProvider.get(), mPositionCalculatorProvider.get(), mJumpRejectionFilterProvider.get(), mPositionSmoothingFilterProvider.get(), configFactoryProvider.get(), stepMotionDetectorProvider.get(),obstacleCollisionDetectorFilterProvider.get(), pathResolverProvider.get());
  }

  /**
   * Static entry point that only forwards the fifteen providers to the constructor in the same
   * order and returns the factory as its Factory interface type.
   */
  public static Factory<EstimoteIndoorLocationManager> create(Provider<Location> mLocationProvider,
      Provider<EstimoteAsset> localAssetProvider, Provider<Long> mPositionUpdateIntervalMillisProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> mBeaconDistanceFilterProvider,
      Provider<PositionCalculator> mPositionCalculatorProvider,
      Provider<JumpRejectionFilter> mJumpRejectionFilterProvider,
      Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider,
      Provider<ConfigFactory> configFactoryProvider, Provider<MotionDetector> stepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
      Provider<PathResolver> pathResolverProvider) {  
      return new EstimoteIndoorLocationManager_Factory(mLocationProvider, localAssetProvider, mPositionUpdateIntervalMillisProvider, motionDetectorDataSubscriberProvider, mScannedBeaconToLocationBeaconMapperProvider, mRssiToDistanceCalculatorProvider, mHumanWalkStatefulDistanceFilterProvider, mBeaconDistanceFilterProvider, mPositionCalculatorProvider, mJumpRejectionFilterProvider, mPositionSmoothingFilterProvider, configFactoryProvider, stepMotionDetectorProvider, obstacleCollisionDetectorFilterProvider, pathResolverProvider);
  }

  
}
