/*
 * Builds the indoor location manager for the local position source scope, combining a
 * caller-supplied update interval with the beacon mapping, distance, filtering, motion,
 * configuration and path components that Dagger injects. The single provider runs once per scope
 * instance. Its result is exposed only through the IndoorLocationManager interface.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.internals.algorithm.EstimoteIndoorLocationManager
import com.estimote.indoorsdk.internals.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.Location

import dagger.Module
import dagger.Provides

/**
 * The update interval is the one input not taken from the graph: it is fixed when the module is
 * constructed and passed unchanged into each manager this module provides.
 */
@Module
internal class IndoorLocationManagerModule(
    private val positionUpdateIntervalMillis: Long
) {

    /**
     * Scoped to LocalPositionSourceScope, so within one scope instance all consumers of
     * IndoorLocationManager share a single EstimoteIndoorLocationManager; the PathResolver and
     * ObstacleCollisionDetectorFilter come from PathResolverModule.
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
        configFactory: ConfigFactory,
        sepMotionDetector: MotionDetector,
        obstacleCollisionDetectorFilter: ObstacleCollisionDetectorFilter,
        pathResolver: PathResolver
    ): IndoorLocationManager {
        // Arguments are positional, so their order must match the constructor's parameters. The
        // interval goes in third, and jumpRejectionFilter is passed before positionFilter although
        // the parameter list above declares them the other way round.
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
            configFactory,
            sepMotionDetector,
            obstacleCollisionDetectorFilter,
            pathResolver
        )
    }
}
