/*
 * Wires the obstacle-aware parts of local positioning. One obstacle provider feeds both a
 * collision filter and a graph generator. That graph and a distance estimator drive an A* path
 * calculator, which backs the PathResolver injected into the location manager. Every provider is
 * scoped, so each object is built once per scope.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.paths.AStarCalculator
import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider
import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.SimplePathResolver
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope

import dagger.Module
import dagger.Provides

@Module
internal class PathResolverModule {

    /**
     * Because this provider is scoped, the collision filter and the graph generator receive the
     * same provider instance and therefore the same obstacles list.
     */
    @LocalPositionSourceScope
    @Provides
    fun provideObstaclesDataProvider() = MockObstaclesDataProvider()

    /**
     * The obstacle list is spread into the filter's vararg parameter; an empty list yields a
     * filter built with no obstacles.
     */
    @LocalPositionSourceScope
    @Provides
    fun provideObstacleCollisionDetectorFilter(
        planarGeometry: PlanarGeometry,
        obstaclesDataProvider: MockObstaclesDataProvider
    ) = ObstacleCollisionDetectorFilter(
            planarGeometry,
            *obstaclesDataProvider.obstacles.toTypedArray()
    )

    @LocalPositionSourceScope
    @Provides
    fun provideDistanceEstimator() = DistanceEstimator()

    @LocalPositionSourceScope
    @Provides
    fun provideGraphGenerator(obstaclesDataProvider: MockObstaclesDataProvider) =
        GraphGenerator(*obstaclesDataProvider.obstacles.toTypedArray())

    /**
     * Binds the PathCalculator interface to AStarCalculator; ConfigFactory is not provided here,
     * so another module in the graph has to supply it.
     */
    @LocalPositionSourceScope
    @Provides
    fun providesPathCalculator(
                                graphGenerator: GraphGenerator,
                                distanceEstimator: DistanceEstimator,
                                configFactory: ConfigFactory
    ): PathCalculator = AStarCalculator(
            graphGenerator,
            distanceEstimator,
            configFactory
    )

    @LocalPositionSourceScope
    @Provides
    fun providePathResolver(pathCalculator: PathCalculator): PathResolver =
        SimplePathResolver(pathCalculator)
}
