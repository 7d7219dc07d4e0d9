/*
 * Turns a fixed set of dependency suppliers into a freshly built indoor location manager on
 * demand. The suppliers are handed in once, through the public constructor or the static create
 * method, and held in final fields. They are consulted only inside get(), which calls each one in
 * a fixed order and passes the results straight into the manager's constructor. The class keeps no
 * other state and caches nothing, so repeated get() calls repeat the whole lookup and
 * construction.
 */
package com.estimote.indoorsdk.algorithm;

import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter;
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;
import com.estimote.indoorsdk.internals.models.Location;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.internals.models.EstimoteAsset;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.paths.AStarPathResolver;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds EstimoteIndoorLocationManager for Dagger from seventeen providers. It keeps the providers
 * rather than their values, so no dependency is obtained until get() is called.
 */
public final class EstimoteIndoorLocationManager_Factory implements Factory<EstimoteIndoorLocationManager> {
  /**
   * Every field is a Provider with a distinct type argument. Because Java generics are invariant,
   * a Provider of one type cannot be stored in a field meant for another, even where one class
   * could extend the other.
   */
  private final Provider<Location> mLocationProvider;

  private final Provider<EstimoteAsset> localAssetProvider;

  /**
   * Supplies the update interval as a boxed Long. No range check is made here, so a zero or
   * negative interval reaches the manager exactly as the provider returns it.
   */
  private final Provider<Long> mPositionUpdateIntervalMillisProvider;

  /**
   * Kept apart from the MotionDetector provider further down. Each is called separately in get()
   * and fills a different constructor argument, whether or not the two are bound to the same
   * object.
   */
  private final Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider;

  private final Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider;

  private final Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider;

  /**
   * This provider and the DistanceFilter one below are both called on every get(), and their
   * results go to separate arguments. If both are bound to one object, the manager receives that
   * object twice.
   */
  private final Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider;

  private final Provider<DistanceFilter> mBeaconDistanceFilterProvider;

  private final Provider<PositionCalculator> mPositionCalculatorProvider;

  private final Provider<JumpRejectionFilter> mJumpRejectionFilterProvider;

  private final Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider;

  /**
   * The value it yields is itself a supplier of schedulers. get() unwraps only this outer Provider
   * and hands the SchedulerProvider to the manager, which does any further unwrapping.
   */
  private final Provider<SchedulerProvider> mSchedulersProvider;

  private final Provider<ConfigFactory> configFactoryProvider;

  private final Provider<IndoorLogger> legacy_loggerProvider;

  private final Provider<MotionDetector> stepMotionDetectorProvider;

  private final Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider;

  /**
   * Last field, matching the last constructor parameter and the last argument in get(). A
   * dependency added to the manager needs a field, a parameter in both the constructor and create,
   * and an argument in get(), all in the same position.
   */
  private final Provider<AStarPathResolver> aStarPathResolverProvider;

  /**
   * Public, so injection code can call it directly instead of going through create. Since each
   * parameter has its own Provider type, swapping two arguments in a call fails to compile rather
   * than wiring the wrong dependency.
   */
  public EstimoteIndoorLocationManager_Factory(
      Provider<Location> mLocationProvider,
      Provider<EstimoteAsset> localAssetProvider,
      Provider<Long> mPositionUpdateIntervalMillisProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> mBeaconDistanceFilterProvider,
      Provider<PositionCalculator> mPositionCalculatorProvider,
      Provider<JumpRejectionFilter> mJumpRejectionFilterProvider,
      Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider,
      Provider<SchedulerProvider> mSchedulersProvider,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<IndoorLogger> legacy_loggerProvider,
      Provider<MotionDetector> stepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
      Provider<AStarPathResolver> aStarPathResolverProvider) {
    // Each assert runs only when JVM assertions are enabled. Without them a null provider is
    // stored and fails later with a NullPointerException on the first get().
    assert mLocationProvider != null;
    // Each field is assigned only here and is final. By Java's final-field rule, other threads see
    // the stored providers once construction finishes, without extra synchronisation. Calling
    // get() from several threads still depends on how the providers themselves behave.
    this.mLocationProvider = mLocationProvider;
    assert localAssetProvider != null;
    this.localAssetProvider = localAssetProvider;
    assert mPositionUpdateIntervalMillisProvider != null;
    // Only the Provider reference is stored here, not the interval value. If the bound value
    // changes between calls, each new manager receives whatever the provider returns at that
    // moment.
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
    // The assert comes before the assignment, so with assertions enabled a null argument stops
    // construction before the field is set. No partly built factory escapes.
    this.mPositionSmoothingFilterProvider = mPositionSmoothingFilterProvider;
    assert mSchedulersProvider != null;
    this.mSchedulersProvider = mSchedulersProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert legacy_loggerProvider != null;
    this.legacy_loggerProvider = legacy_loggerProvider;
    assert stepMotionDetectorProvider != null;
    this.stepMotionDetectorProvider = stepMotionDetectorProvider;
    assert obstacleCollisionDetectorFilterProvider != null;
    this.obstacleCollisionDetectorFilterProvider = obstacleCollisionDetectorFilterProvider;
    assert aStarPathResolverProvider != null;
    // After this line every field is set, and no provider has been called. Building the factory
    // therefore cannot fail because a dependency is unavailable; that failure can only surface in
    // get().
    this.aStarPathResolverProvider = aStarPathResolverProvider;
  }

  /**
   * Every call asks each provider again and constructs a new manager. Whether two managers share a
   * dependency is decided by how that provider is scoped, not by this class.
   */
  @Override
  public EstimoteIndoorLocationManager get() {
    // Arguments follow the manager constructor's parameter order, which the fields and this
    // constructor mirror. A change to that constructor's parameter list needs the same change
    // here. Providers are called top to bottom, so one that throws stops the rest and no manager
    // is built.
    return new EstimoteIndoorLocationManager(
        mLocationProvider.get(),
        localAssetProvider.get(),
        mPositionUpdateIntervalMillisProvider.get(),
        motionDetectorDataSubscriberProvider.get(),
        mScannedBeaconToLocationBeaconMapperProvider.get(),
        mRssiToDistanceCalculatorProvider.get(),
        mHumanWalkStatefulDistanceFilterProvider.get(),
        mBeaconDistanceFilterProvider.get(),
        mPositionCalculatorProvider.get(),
        mJumpRejectionFilterProvider.get(),
        mPositionSmoothingFilterProvider.get(),
        mSchedulersProvider.get(),
        configFactoryProvider.get(),
        legacy_loggerProvider.get(),
        stepMotionDetectorProvider.get(),
        obstacleCollisionDetectorFilterProvider.get(),
        aStarPathResolverProvider.get());
  }

  /**
   * Does the same as the constructor but returns the Factory interface, so callers depend only on
   * that type. Null providers are treated as in the constructor: checked only when assertions are
   * enabled.
   */
  public static Factory<EstimoteIndoorLocationManager> create(
      Provider<Location> mLocationProvider,
      Provider<EstimoteAsset> localAssetProvider,
      Provider<Long> mPositionUpdateIntervalMillisProvider,
      Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
      Provider<ScannedBeaconToLocationBeaconMapper> mScannedBeaconToLocationBeaconMapperProvider,
      Provider<RssiToDistanceCalculator> mRssiToDistanceCalculatorProvider,
      Provider<HumanWalkStatefulDistanceFilter> mHumanWalkStatefulDistanceFilterProvider,
      Provider<DistanceFilter> mBeaconDistanceFilterProvider,
      Provider<PositionCalculator> mPositionCalculatorProvider,
      Provider<JumpRejectionFilter> mJumpRejectionFilterProvider,
      Provider<ExponentialPositionFilter> mPositionSmoothingFilterProvider,
      Provider<SchedulerProvider> mSchedulersProvider,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<IndoorLogger> legacy_loggerProvider,
      Provider<MotionDetector> stepMotionDetectorProvider,
      Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
      Provider<AStarPathResolver> aStarPathResolverProvider) {
    // Each call builds a separate factory. Two factories made from the same providers still return
    // distinct managers, and any sharing of dependencies between them comes from the providers
    // alone.
    return new EstimoteIndoorLocationManager_Factory(
        mLocationProvider,
        localAssetProvider,
        mPositionUpdateIntervalMillisProvider,
        motionDetectorDataSubscriberProvider,
        mScannedBeaconToLocationBeaconMapperProvider,
        mRssiToDistanceCalculatorProvider,
        mHumanWalkStatefulDistanceFilterProvider,
        mBeaconDistanceFilterProvider,
        mPositionCalculatorProvider,
        mJumpRejectionFilterProvider,
        mPositionSmoothingFilterProvider,
        mSchedulersProvider,
        configFactoryProvider,
        legacy_loggerProvider,
        stepMotionDetectorProvider,
        obstacleCollisionDetectorFilterProvider,
        aStarPathResolverProvider);
  }
}
