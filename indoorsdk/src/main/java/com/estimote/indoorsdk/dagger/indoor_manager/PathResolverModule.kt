/*
 * Turns the obstacle outlines given at construction into the obstacle collision filter and the A*
 * path resolver. Each obstacle is a list of Point2D. The list is wrapped once in a singleton
 * MockObstaclesDataProvider, and both the collision filter and the GraphGenerator read their
 * obstacles from that same provider, so they agree on one obstacle set. The path resolver combines
 * the generated graph with a DistanceEstimator and the shared ConfigFactory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.paths.AStarPathResolver
import com.estimote.indoorsdk.paths.DistanceEstimator
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class PathResolverModule(private vararg val obstacles: List<Point2D>) {
    @Provides
    @Singleton
    fun provideObstaclesDataProvider(): MockObstaclesDataProvider {
        return MockObstaclesDataProvider(obstacles.toList());
    }

    @Provides
    @Singleton
    fun provideObstacleCollisionDetectorFilter(planarGeometry: PlanarGeometry,
                                               obstaclesDataProvider: MockObstaclesDataProvider): ObstacleCollisionDetectorFilter {
        // toTypedArray plus the spread operator turns the stored list back into the vararg form
        // this constructor takes.
        return ObstacleCollisionDetectorFilter(planarGeometry, *obstaclesDataProvider.obstacles.toTypedArray())
    }

    @Provides
    @Singleton
    fun provideDistanceEstimator(): DistanceEstimator {
        return DistanceEstimator()
    }

    @Provides
    @Singleton
    fun provideGraphGenerator(obstaclesDataProvider: MockObstaclesDataProvider): GraphGenerator {
        // Uses the same provider instance as the collision filter, so the path graph and collision
        // checks share identical obstacles.
        return GraphGenerator(*obstaclesDataProvider.obstacles.toTypedArray())
    }

    @Provides
    @Singleton
    fun providesPathResolver(graphGenerator: GraphGenerator,
                             distanceEstimator: DistanceEstimator,
                             configFactory: ConfigFactory): AStarPathResolver {
        return AStarPathResolver(graphGenerator, distanceEstimator, configFactory)
    }

}
