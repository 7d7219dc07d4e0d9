/*
 * Provides the measurement pipeline stages. These are the RSSI-to-distance calculators, a stateful
 * distance filter and a closest-beacon filter, a mean position calculator seeded with the Voronoi
 * centers of the location's beacons, and exponential smoothing and jump-rejection position
 * filters. Almost all of them take the ConfigFactory, so the small-location decision made there
 * reaches each of those stages. Every binding is scoped: stateful filters keep their state across
 * updates for the life of one component, and separate components get separate instances.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.algorithm.distance.HumanWalkStatefulDistanceCalculator
import com.estimote.indoorsdk.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.algorithm.distance.SimpleRssiToDistanceCalculator
import com.estimote.indoorsdk.algorithm.distance.StatefulDistanceCalculator
import com.estimote.indoorsdk.algorithm.filter.ClosestBeaconDistanceFilter
import com.estimote.indoorsdk.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.algorithm.position.MeanPositionCalculator
import com.estimote.indoorsdk.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.common.collections.WindowBuffer
import com.estimote.indoorsdk.common.config.ConfigFactory
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides

@Module
class FiltersModule {


    @Provides
    @LocalPositionSourceScope
    fun provideBeaconMapper() = ScannedBeaconToLocationBeaconMapper()


    @Provides
    @LocalPositionSourceScope
    fun provideDistanceCalculator(configFactory: ConfigFactory): RssiToDistanceCalculator =
        SimpleRssiToDistanceCalculator(configFactory)

    @Provides
    @LocalPositionSourceScope
    fun provideHumanWalkStatefulDistanceCalculator(configFactory: ConfigFactory): StatefulDistanceCalculator =
        HumanWalkStatefulDistanceCalculator(configFactory)

    @Provides
    @LocalPositionSourceScope
    fun provideStatefulHumanWalkDistanceFilter(statefulDistanceCalculator: StatefulDistanceCalculator): HumanWalkStatefulDistanceFilter =
        HumanWalkStatefulDistanceFilter(statefulDistanceCalculator)

    @Provides
    @LocalPositionSourceScope
    fun provideDistanceFilter(configFactory: ConfigFactory): DistanceFilter {
        return ClosestBeaconDistanceFilter(configFactory)

    }

    @Provides
    @LocalPositionSourceScope
    fun providePositionCalculator(
        voronoiSplitter: VoronoiSplitter,
        location: Location
    ): PositionCalculator {
        // The Voronoi centers are computed once, at the first request, from the scoped Location.
        // The calculator therefore works with a fixed set of centers for the component's life.
        return MeanPositionCalculator(
            voronoiSplitter.getVoronoiCentersForBeaconsInLocation(
                location
            )
        )
    }

    @Provides
    @LocalPositionSourceScope
    fun providePositionSmoothingFilter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry
    ): ExponentialPositionFilter {
        return ExponentialPositionFilter(configFactory, planarGeometry)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideJumpRejectionFilter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry
    ): JumpRejectionFilter {
        // The window buffer is created here with size 2 and belongs to this filter alone.
        val windowSize = 2
        return JumpRejectionFilter(configFactory, planarGeometry, WindowBuffer(windowSize))
    }
}
