/*
 * Supplies the geometry helpers used to split a location into Voronoi cells: a PlanarGeometry, a
 * LocationPointTransformer built on it, and a VoronoiSplitter that also reads ConfigFactory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 * A single PlanarGeometry instance is shared by the transformer, the splitter and the position
 * filters.
 */
@Module
internal class GeometryModule {

    @Singleton
    @Provides
    fun providePlanarGeometry(): PlanarGeometry = PlanarGeometry()

    @Singleton
    @Provides
    fun provideLocationPointTransformer(planarGeometry: PlanarGeometry): LocationPointTransformer = LocationPointTransformer(planarGeometry)

    /**
     * The splitter is a singleton, but FiltersModule asks it for the location's centres only once,
     * when the position calculator is provided.
     */
    @Singleton
    @Provides
    fun provideVornoiSplitter(configFactory: ConfigFactory, planarGeometry: PlanarGeometry, locationPointTransformer: LocationPointTransformer): VoronoiSplitter {
        return VoronoiSplitter(configFactory, planarGeometry, locationPointTransformer)
    }
}
