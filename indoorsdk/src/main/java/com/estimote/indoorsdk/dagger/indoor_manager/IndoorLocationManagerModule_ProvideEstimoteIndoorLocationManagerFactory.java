/*
 * Builds the indoor location manager for dependency injection by collecting one provider per
 * collaborator and handing their results to a module method. create() or the constructor only
 * stores the module and the providers in final fields. Each later get() pulls one object from
 * every provider, passes them to IndoorLocationManagerModule in a fixed order and rejects a null
 * result. Nothing is cached here, and nothing changes after construction, so the factory must be
 * built before get() is called and can be called any number of times.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.algorithm.IndoorLocationManager;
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
import com.estimote.indoorsdk.analytics.AnalyticsManager;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.common.threading.SchedulerProvider;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.paths.AStarPathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an IndoorLocationManager by passing fifteen collaborators to
 * IndoorLocationManagerModule.provideEstimoteIndoorLocationManager. This factory keeps no
 * instance, so each get() returns whatever the module method produces for that call.
 */
public final class IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory
        implements Factory<IndoorLocationManager> {

    /**
     * Performs the actual construction in provideEstimoteIndoorLocationManager. This factory only
     * gathers that method's arguments and checks what it returns.
     */
    private final IndoorLocationManagerModule module;

    /**
     * Supplies the first argument, so it is the first provider queried in get().
     */
    private final Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider;

    /**
     * Supplies the second argument, resolved right after the step motion subscriber.
     */
    private final Provider<ScannedBeaconToLocationBeaconMapper>
    scannedBeaconToLocationBeaconMapperProvider;

    /**
     * Supplies the third argument.
     */
    private final Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider;

    /**
     * Supplies the fourth argument. This provider is kept separate from
     * beaconDistanceFilterProvider, and both are queried on every get().
     */
    private final Provider<HumanWalkStatefulDistanceFilter>
    humanWalkStatefulDistanceFilterProvider;

    /**
     * Supplies the fifth argument, a DistanceFilter distinct from the walking distance filter
     * above.
     */
    private final Provider<DistanceFilter> beaconDistanceFilterProvider;

    /**
     * Supplies the sixth argument.
     */
    private final Provider<PositionCalculator> positionCalculatorProvider;

    /**
     * Supplies the seventh argument, the ExponentialPositionFilter.
     */
    private final Provider<ExponentialPositionFilter> positionFilterProvider;

    /**
     * Supplies the eighth argument.
     */
    private final Provider<JumpRejectionFilter> jumpRejectionFilterProvider;

    /**
     * Supplies the ninth argument.
     */
    private final Provider<AnalyticsManager> analyticsManagerProvider;

    /**
     * Supplies the tenth argument, the SchedulerProvider.
     */
    private final Provider<SchedulerProvider> schedulersProvider;

    /**
     * Supplies the eleventh argument, the ConfigFactory.
     */
    private final Provider<ConfigFactory> configFactoryProvider;

    /**
     * Supplies the twelfth argument, the logger.
     */
    private final Provider<IndoorLogger> loggerProvider;

    /**
     * Provides the MotionDetector argument, which goes in thirteenth position, after the logger.
     */
    private final Provider<MotionDetector> sepMotionDetectorProvider;

    /**
     * Supplies the fourteenth argument, the obstacle collision filter.
     */
    private final Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider;

    /**
     * Supplies the fifteenth and last argument, the A* path resolver.
     */
    private final Provider<AStarPathResolver> aStarPathResolverProvider;

    /**
     * Takes providers rather than built objects, so no collaborator is resolved here. Each
     * collaborator is requested again on every get(), and objects are shared between calls only if
     * the provider caches them. Because every Provider has a different type argument and generic
     * types are invariant, two swapped providers here fail to compile instead of wiring the wrong
     * object.
     */
    public IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(IndoorLocationManagerModule module,
            Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
            Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider,
            Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider,
            Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider,
            Provider<DistanceFilter> beaconDistanceFilterProvider,
            Provider<PositionCalculator> positionCalculatorProvider,
            Provider<ExponentialPositionFilter> positionFilterProvider,
            Provider<JumpRejectionFilter> jumpRejectionFilterProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<ConfigFactory> configFactoryProvider,
            Provider<IndoorLogger> loggerProvider,
            Provider<MotionDetector> sepMotionDetectorProvider,
            Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
            Provider<AStarPathResolver> aStarPathResolverProvider) {
        // Java assert statements run only when the JVM has assertions enabled. Without them, a
        // null module or provider is stored here and fails as a NullPointerException on the first
        // get().
        assert module != null;
        // The module is assigned first because it is the constructor's first parameter. That puts
        // every provider one place later here than its argument position in get().
        this.module = module;
        assert motionDetectorDataSubscriberProvider != null;
        // Stores the provider at constructor position two, which becomes the first argument in
        // get().
        this.motionDetectorDataSubscriberProvider = motionDetectorDataSubscriberProvider;
        assert scannedBeaconToLocationBeaconMapperProvider != null;
        // Long assignment wrapped across two lines. It stores the mapper provider, constructor
        // position three and argument two.
        this.scannedBeaconToLocationBeaconMapperProvider =
                scannedBeaconToLocationBeaconMapperProvider;
        assert rssiToDistanceCalculatorProvider != null;
        // Constructor position four, argument three.
        this.rssiToDistanceCalculatorProvider = rssiToDistanceCalculatorProvider;
        assert humanWalkStatefulDistanceFilterProvider != null;
        // Constructor position five, argument four.
        this.humanWalkStatefulDistanceFilterProvider = humanWalkStatefulDistanceFilterProvider;
        assert beaconDistanceFilterProvider != null;
        // Constructor position six, argument five.
        this.beaconDistanceFilterProvider = beaconDistanceFilterProvider;
        assert positionCalculatorProvider != null;
        // Constructor position seven, argument six.
        this.positionCalculatorProvider = positionCalculatorProvider;
        assert positionFilterProvider != null;
        // Constructor position eight, argument seven.
        this.positionFilterProvider = positionFilterProvider;
        assert jumpRejectionFilterProvider != null;
        // Constructor position nine, argument eight.
        this.jumpRejectionFilterProvider = jumpRejectionFilterProvider;
        assert analyticsManagerProvider != null;
        // Constructor position ten, argument nine.
        this.analyticsManagerProvider = analyticsManagerProvider;
        assert schedulersProvider != null;
        // Constructor position eleven, argument ten.
        this.schedulersProvider = schedulersProvider;
        assert configFactoryProvider != null;
        // Constructor position twelve, argument eleven.
        this.configFactoryProvider = configFactoryProvider;
        assert loggerProvider != null;
        // Constructor position thirteen, argument twelve.
        this.loggerProvider = loggerProvider;
        assert sepMotionDetectorProvider != null;
        // Worked example of the offset: sepMotionDetectorProvider is the fourteenth constructor
        // parameter, counting the module as the first, but the thirteenth argument in get().
        this.sepMotionDetectorProvider = sepMotionDetectorProvider;
        assert obstacleCollisionDetectorFilterProvider != null;
        // Constructor position fifteen, argument fourteen.
        this.obstacleCollisionDetectorFilterProvider = obstacleCollisionDetectorFilterProvider;
        assert aStarPathResolverProvider != null;
        // Last assignment, constructor position sixteen and argument fifteen. After it, every
        // field is set and get() can run.
        this.aStarPathResolverProvider = aStarPathResolverProvider;
    }

    /**
     * Each provider is queried exactly once per call, in the listed order, because Java evaluates
     * arguments left to right. Keep the arguments in the module method's parameter order.
     */
    @Override
    public IndoorLocationManager get() {
        // A null from the module becomes a NullPointerException with the message below, so it
        // never reaches the injection site.
        return Preconditions.checkNotNull(
                module.provideEstimoteIndoorLocationManager(
                        motionDetectorDataSubscriberProvider.get(),
                        scannedBeaconToLocationBeaconMapperProvider.get(),
                        rssiToDistanceCalculatorProvider.get(),
                        humanWalkStatefulDistanceFilterProvider.get(),
                        beaconDistanceFilterProvider.get(),
                        positionCalculatorProvider.get(),
                        positionFilterProvider.get(),
                        jumpRejectionFilterProvider.get(),
                        analyticsManagerProvider.get(),
                        schedulersProvider.get(),
                        configFactoryProvider.get(),
                        loggerProvider.get(),
                        sepMotionDetectorProvider.get(),
                        obstacleCollisionDetectorFilterProvider.get(),
                        aStarPathResolverProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * This static entry point only stores the providers and resolves none of them. No collaborator
     * is built until get() is called.
     */
    public static Factory<IndoorLocationManager> create(IndoorLocationManagerModule module,
            Provider<StepMotionDetectorSubscriber> motionDetectorDataSubscriberProvider,
            Provider<ScannedBeaconToLocationBeaconMapper> scannedBeaconToLocationBeaconMapperProvider,
            Provider<RssiToDistanceCalculator> rssiToDistanceCalculatorProvider,
            Provider<HumanWalkStatefulDistanceFilter> humanWalkStatefulDistanceFilterProvider,
            Provider<DistanceFilter> beaconDistanceFilterProvider,
            Provider<PositionCalculator> positionCalculatorProvider,
            Provider<ExponentialPositionFilter> positionFilterProvider,
            Provider<JumpRejectionFilter> jumpRejectionFilterProvider,
            Provider<AnalyticsManager> analyticsManagerProvider,
            Provider<SchedulerProvider> schedulersProvider,
            Provider<ConfigFactory> configFactoryProvider,
            Provider<IndoorLogger> loggerProvider,
            Provider<MotionDetector> sepMotionDetectorProvider,
            Provider<ObstacleCollisionDetectorFilter> obstacleCollisionDetectorFilterProvider,
            Provider<AStarPathResolver> aStarPathResolverProvider) {
        // Forwards every parameter to the constructor in the same order. The asserts there behave
        // the same whether the factory is built through this method or directly.
        return new IndoorLocationManagerModule_ProvideEstimoteIndoorLocationManagerFactory(module,
                motionDetectorDataSubscriberProvider,
                scannedBeaconToLocationBeaconMapperProvider,
                rssiToDistanceCalculatorProvider,
                humanWalkStatefulDistanceFilterProvider,
                beaconDistanceFilterProvider,
                positionCalculatorProvider,
                positionFilterProvider,
                jumpRejectionFilterProvider,
                analyticsManagerProvider,
                schedulersProvider,
                configFactoryProvider,
                loggerProvider,
                sepMotionDetectorProvider,
                obstacleCollisionDetectorFilterProvider,
                aStarPathResolverProvider);
    }
}
