/*
 * Provides one scoped PlanarGeometry and builds the Voronoi tools on top of it. The point
 * transformer and the splitter share that same geometry instance, and the splitter also takes
 * ConfigFactory. FiltersModule uses the splitter to seed its position calculator.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides

@Module
internal class GeometryModule {

    @Provides
    @LocalPositionSourceScope
    fun providePlanarGeometry() = PlanarGeometry()

    @Provides
    @LocalPositionSourceScope
    fun provideLocationPointTransformer(planarGeometry: PlanarGeometry): LocationPointTransformer =
        LocationPointTransformer(planarGeometry)

    @Provides
    @LocalPositionSourceScope
    fun provideVornoiSplitter(
        configFactory: ConfigFactory,
        planarGeometry: PlanarGeometry,
        locationPointTransformer: LocationPointTransformer
    ): VoronoiSplitter {
        return VoronoiSplitter(configFactory, planarGeometry, locationPointTransformer)
    }

}
