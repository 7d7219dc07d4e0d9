/*
 * Builds the tracking session's indoor location manager by collecting the positioning pipeline's
 * parts from the Dagger graph and passing them to EstimoteIndoorLocationManager. Only the two
 * constructor values come from outside the graph. The position update interval goes straight into
 * the manager, and the logging flag goes into the logger factory. Every binding is
 * LocalPositionSourceScope, so each object is built once per component of that scope and shared by
 * all its consumers.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.algorithm.EstimoteIndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.common.config.ConfigFactory
import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.indoorsdk.logging.IndoorLoggerFactory
import com.estimote.indoorsdk.paths.AStarPathResolver

import dagger.Module
import dagger.Provides

/**
 * Dagger cannot create this module itself because its constructor takes plain values, so an
 * instance must be handed to the component when it is built.
 */
@Module
internal class IndoorLocationManagerModule(
    private val positionUpdateIntervalMillis: Long,
    private val loggingEnabled: Boolean
) {

    @Provides
    @LocalPositionSourceScope
    fun provideIndoorLoggerFactory(): IndoorLoggerFactory = IndoorLoggerFactory(loggingEnabled)

    /**
     * The logger comes from the scoped factory rather than a new one, so it follows this module's
     * loggingEnabled flag, and create runs once per scope.
     */
    @Provides
    @LocalPositionSourceScope
    fun provideIndoorLogger(loggerFactory: IndoorLoggerFactory): IndoorLogger {
        return loggerFactory.create()
    }

    /**
     * The MotionDetector here is the same scoped instance that SensorsModule wraps in the
     * StepMotionDetectorSubscriber. The collision filter and path resolver come from
     * PathResolverModule, so the manager and those helpers share objects.
     */
    @Provides
    @LocalPositionSourceScope
    fun provideEstimoteIndoorLocationManager(
        location: Location,
        localAsset: EstimoteAsset,
        motionDetectorDataSubscriber: StepMotionDetectorSubscriber,
        scannedBeaconToLocationBeaconMapper: ScannedBeaconToLocationBeaconMapper,
        rssiToDistanceCalculator: RssiToDistanceCalculator,
        humanWalkStatefulDistanceFilter: HumanWalkStatefulDistanceFilter,
        beaconDistanceFilter: DistanceFilter,
        positionCalculator: PositionCalculator,
        positionFilter: ExponentialPositionFilter,
        jumpRejectionFilter: JumpRejectionFilter,
        schedulers: SchedulerProvider,
        configFactory: ConfigFactory,
        logger: IndoorLogger,
        sepMotionDetector: MotionDetector,
        obstacleCollisionDetectorFilter: ObstacleCollisionDetectorFilter,
        aStarPathResolver: AStarPathResolver
    ): IndoorLocationManager {
        // Arguments are positional, so their order must match the manager's constructor.
        // positionUpdateIntervalMillis is the one argument taken from this module rather than the
        // graph.
        return EstimoteIndoorLocationManager(
            location,
            localAsset,
            positionUpdateIntervalMillis,
            motionDetectorDataSubscriber,
            scannedBeaconToLocationBeaconMapper,
            rssiToDistanceCalculator,
            humanWalkStatefulDistanceFilter,
            beaconDistanceFilter,
            positionCalculator,
            jumpRejectionFilter,
            positionFilter,
            schedulers,
            configFactory,
            logger,
            sepMotionDetector,
            obstacleCollisionDetectorFilter,
            aStarPathResolver
        )
    }
}
