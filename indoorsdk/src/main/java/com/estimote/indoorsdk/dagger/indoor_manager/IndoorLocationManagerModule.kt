/*
 * Feeds runtime values (the location, the update interval and the logging flag) into the Dagger
 * graph and builds one indoor location manager from them. The manager is assembled from a
 * beacon-to-location mapper, RSSI-to-distance conversion, distance filters, position calculation
 * and filtering, motion detection, an obstacle collision filter and a path resolver. Dagger
 * resolves each of those parameters from the other modules of the component or from injectable
 * constructors. The logger factory and logger are also provided here, since only this module knows
 * loggingEnabled.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.algorithm.EstimoteIndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.analytics.AnalyticsManager
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.indoorsdk.logging.IndoorLoggerFactory
import com.estimote.indoorsdk.paths.AStarPathResolver
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Constructor values stay fixed for the component's lifetime, and positionUpdateIntervalMillis
 * reaches the manager unchanged.
 */
@Module
internal class IndoorLocationManagerModule(
    private val location: Location,
    private val positionUpdateIntervalMillis: Long,
    private val loggingEnabled: Boolean) {
    /**
     * loggingEnabled is read once, when this singleton factory is created, so later loggers in
     * this component follow that same setting.
     */
    @Provides
    @Singleton
    fun provideIndoorLoggerFactory(): IndoorLoggerFactory = IndoorLoggerFactory(loggingEnabled)

    /**
     * Singleton scope means the manager and any other consumer in this component receive one
     * shared logger instance.
     */
    @Provides
    @Singleton
    fun provideIndoorLogger(loggerFactory: IndoorLoggerFactory): IndoorLogger = loggerFactory.create()

    /**
     * The return type is the IndoorLocationManager interface, so injection sites see only that
     * type while the concrete EstimoteIndoorLocationManager is built once per component.
     * sepMotionDetector is the singleton MotionDetector from SensorsModule, the same instance the
     * StepMotionDetectorSubscriber wraps. The collision filter and aStarPathResolver both derive
     * from one obstacle provider in PathResolverModule.
     */
    @Provides
    @Singleton
    fun provideEstimoteIndoorLocationManager(
            motionDetectorDataSubscriber: StepMotionDetectorSubscriber,
            scannedBeaconToLocationBeaconMapper: ScannedBeaconToLocationBeaconMapper,
            rssiToDistanceCalculator: RssiToDistanceCalculator,
            humanWalkStatefulDistanceFilter: HumanWalkStatefulDistanceFilter,
            beaconDistanceFilter: DistanceFilter,
            positionCalculator: PositionCalculator,
            positionFilter: ExponentialPositionFilter,
            jumpRejectionFilter: JumpRejectionFilter,
            analyticsManager: AnalyticsManager,
            schedulers: SchedulerProvider,
            configFactory : ConfigFactory,
            logger: IndoorLogger,
            sepMotionDetector: MotionDetector,
            obstacleCollisionDetectorFilter: ObstacleCollisionDetectorFilter,
            aStarPathResolver: AStarPathResolver): IndoorLocationManager {
        // Arguments are positional and follow the manager's constructor, not this method's
        // parameter list: jumpRejectionFilter comes before positionFilter here. Keep that order
        // when adding or moving parameters.
        // The phone positions itself and is no cloud asset, so its updates carry an asset with
        // no identity. analyticsManager is not passed on: the manager takes none.
        return EstimoteIndoorLocationManager(
            location,
            EstimoteAsset("", null, null, null, null, null),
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
            aStarPathResolver)
    }
}
