/*
 * Supplies the stages that turn scanned beacons into positions: a beacon mapper, RSSI-to-distance
 * calculators, distance filters, a position calculator seeded with Voronoi centers, exponential
 * smoothing and jump rejection. Most stages take the scoped ConfigFactory, so they read one shared
 * configuration. Smoothing and jump rejection also share one PlanarGeometry instance.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.internals.algorithm.distance.HumanWalkStatefulDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.SimpleRssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.ClosestBeaconDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.internals.algorithm.position.MeanPositionCalculator
import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.internals.common.collections.WindowBuffer
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import com.estimote.indoorsdk.internals.models.Location
import dagger.Module
import dagger.Provides

@Module
internal class FiltersModule {

    @Provides
    @LocalPositionSourceScope
    fun provideBeaconMapper() = ScannedBeaconToLocationBeaconMapper()

    @Provides
    @LocalPositionSourceScope
    fun provideDistanceCalculator(configFactory: ConfigFactory): RssiToDistanceCalculator {
        return SimpleRssiToDistanceCalculator(configFactory)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideHumanWalkStatefulDistanceCalculator(configFactory: ConfigFactory): StatefulDistanceCalculator {
        return HumanWalkStatefulDistanceCalculator(configFactory)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideStatefulHumanWalkDistanceFilter(statefulDistanceCalculator: StatefulDistanceCalculator): HumanWalkStatefulDistanceFilter {
        return HumanWalkStatefulDistanceFilter(statefulDistanceCalculator)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideDistanceFilter(configFactory: ConfigFactory): DistanceFilter =
        ClosestBeaconDistanceFilter(configFactory)


    @Provides
    @LocalPositionSourceScope
    fun providePositionCalculator(voronoiSplitter: VoronoiSplitter, location: Location): PositionCalculator =
        MeanPositionCalculator(voronoiSplitter.getVoronoiCentersForBeaconsInLocation(location))

    @Provides
    @LocalPositionSourceScope
    fun providePositionSmoothingFilter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry
    ): ExponentialPositionFilter =
        ExponentialPositionFilter(configFactory, planarGeometry)

    @Provides
    @LocalPositionSourceScope
    fun provideJumpRejectionFilter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry
    ): JumpRejectionFilter {

        // The window size is fixed here at 2 and is not read from ConfigFactory.
        val rejectionBufferSize = 2

        return JumpRejectionFilter(
            configFactory,
            planarGeometry,
            WindowBuffer(rejectionBufferSize)
        )
    }
}
