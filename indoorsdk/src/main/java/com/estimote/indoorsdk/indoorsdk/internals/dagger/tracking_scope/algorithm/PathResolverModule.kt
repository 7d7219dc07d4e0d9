/*
 * Supplies the obstacle-aware collision and path parts used by the location manager. One scoped
 * obstacle provider feeds the same obstacle list into both the collision detector filter and the
 * graph generator. The A* path resolver is then built from that graph generator, a distance
 * estimator and the config factory.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.common.config.ConfigFactory
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import com.estimote.indoorsdk.paths.AStarPathResolver
import com.estimote.indoorsdk.paths.DistanceEstimator
import com.estimote.indoorsdk.paths.GraphGenerator
import com.estimote.indoorsdk.paths.MockObstaclesDataProvider

import dagger.Module
import dagger.Provides

@Module
internal class PathResolverModule {

    @Provides
    @LocalPositionSourceScope
    fun provideObstaclesDataProvider(): MockObstaclesDataProvider {
        return MockObstaclesDataProvider()
    }

    @Provides
    @LocalPositionSourceScope
    fun provideObstacleCollisionDetectorFilter(
        planarGeometry: PlanarGeometry,
        obstaclesDataProvider: MockObstaclesDataProvider
    ): ObstacleCollisionDetectorFilter {
        // toTypedArray and the spread operator turn the obstacle list into the filter's vararg
        // argument. An empty list passes no obstacle arguments at all.
        return ObstacleCollisionDetectorFilter(
            planarGeometry,
            *obstaclesDataProvider.obstacles.toTypedArray()
        )
    }

    @Provides
    @LocalPositionSourceScope
    fun provideDistanceEstimator(): DistanceEstimator {
        return DistanceEstimator()
    }

    @Provides
    @LocalPositionSourceScope
    fun provideGraphGenerator(
        obstaclesDataProvider: MockObstaclesDataProvider
    ): GraphGenerator {
        // This spreads the same list the collision filter receives, so path graphs are built
        // around the obstacles that positions are checked against.
        return GraphGenerator(*obstaclesDataProvider.obstacles.toTypedArray())
    }

    @Provides
    @LocalPositionSourceScope
    fun providesPathResolver(
        graphGenerator: GraphGenerator,
        distanceEstimator: DistanceEstimator,
        configFactory: ConfigFactory
    ): AStarPathResolver {
        return AStarPathResolver(
            graphGenerator,
            distanceEstimator,
            configFactory
        )
    }
}
