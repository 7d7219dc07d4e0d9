/*
 * Provides the planar geometry helpers and the Voronoi splitter. One PlanarGeometry instance per
 * scope is shared by the transformer, the splitter and the filters that inject it.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.algorithm.voronoi.LocationPointTransformer
import com.estimote.indoorsdk.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.common.config.ConfigFactory
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides

@Module
class GeometryModule {

    @Provides
    @LocalPositionSourceScope
    fun providePlanarGeometry():PlanarGeometry {
        return PlanarGeometry()
    }

    @Provides
    @LocalPositionSourceScope
    fun provideLocationPointTransformer(planarGeometry: PlanarGeometry):LocationPointTransformer {
        return LocationPointTransformer(planarGeometry)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideVornoiSplitter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry,
        locationPointTransformer: LocationPointTransformer
    ):VoronoiSplitter {
        // The splitter receives the same PlanarGeometry both directly and inside the transformer,
        // because scoping yields one instance.
        return VoronoiSplitter(configFactory, planarGeometry, locationPointTransformer)
    }
}
