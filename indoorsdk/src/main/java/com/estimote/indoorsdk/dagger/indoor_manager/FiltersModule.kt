/*
 * Provides, as component-wide singletons, the stages that turn scanned beacons into a position:
 * mapping scans to location beacons, RSSI to distance, human-walk smoothing of distances,
 * closest-beacon filtering, position calculation, and two position filters. The human-walk filter
 * receives the StatefulDistanceCalculator bound here, while ConfigFactory, PlanarGeometry and
 * VoronoiSplitter come from other modules.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.internals.algorithm.distance.HumanWalkStatefulDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.SimpleRssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.ClosestBeaconDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.algorithm.position.MeanPositionCalculator
import com.estimote.indoorsdk.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.common.collections.WindowBuffer
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * Its position bindings depend on the location given at construction.
 */
@Module
internal class FiltersModule(private val location: Location) {

    @Provides
    @Singleton
    fun provideBeaconMapper(): ScannedBeaconToLocationBeaconMapper = ScannedBeaconToLocationBeaconMapper()

    @Provides
    @Singleton
    fun provideDistanceCalculator(configFactory: ConfigFactory): RssiToDistanceCalculator =
            SimpleRssiToDistanceCalculator(configFactory)

    /**
     * The calculator stores only the ConfigFactory and reads the config on every call, so config
     * changes made through the factory apply to later readings.
     */
    @Provides
    @Singleton
    fun provideHumanWalkStatefulDistanceCalculator(configFactory: ConfigFactory): StatefulDistanceCalculator {
        return HumanWalkStatefulDistanceCalculator(configFactory)
    }

    /**
     * The filter is handed the singleton calculator above, so the walking-speed limit it applies
     * comes from the same ConfigFactory.
     */
    @Provides
    @Singleton
    fun provideStatefulHumanWalkDistanceFilter(statefulDistanceCalculator: StatefulDistanceCalculator): HumanWalkStatefulDistanceFilter {
        return HumanWalkStatefulDistanceFilter(statefulDistanceCalculator)
    }

    @Provides
    @Singleton
    fun provideDistanceFilter(configFactory: ConfigFactory): DistanceFilter = ClosestBeaconDistanceFilter(configFactory)

    /**
     * One beacon yields its precomputed point halfway to its cell centre; several beacons yield an
     * inverse-square weighted mean of their positions.
     */
    @Provides
    @Singleton
    fun providePositionCalculator(voronoiSplitter: VoronoiSplitter): PositionCalculator {
        // The Voronoi centres for the location's beacons are computed once and stay fixed for the
        // life of the component.
        return MeanPositionCalculator(voronoiSplitter.getVoronoiCentersForBeaconsInLocation(location))
    }

    /**
     * The filter keeps the last smoothed and reported positions between calls, so as a singleton
     * its history is shared by every consumer of this binding in the component.
     */
    @Provides
    @Singleton
    fun providePositionSmoothingFilter(configFactory: ConfigFactory, planarGeometry: PlanarGeometry): ExponentialPositionFilter {
        return ExponentialPositionFilter(configFactory, planarGeometry)
    }

    /**
     * A new position replaces the accepted one only when no buffered position, the new one
     * included, lies within jumpRejectionThreshold of it, so the buffer's size decides how many
     * far readings are needed before a jump is accepted.
     */
    @Provides
    @Singleton
    fun provideJumpRejectionFilter(configFactory: ConfigFactory, planarGeometry: PlanarGeometry): JumpRejectionFilter {
        // The window buffer of size 2 is created here and belongs only to this filter.
        return JumpRejectionFilter(configFactory, planarGeometry, WindowBuffer(2))
    }
}
