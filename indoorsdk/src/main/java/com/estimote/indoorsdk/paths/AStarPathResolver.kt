/*
 * Resolves a path between two positions by passing them to an A-star search, together with an
 * obstacle-aware neighbour strategy, a straight-line heuristic and three tuning values from the
 * config.
 */
package com.estimote.indoorsdk.paths

import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator
import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.common.config.ConfigFactory

/**
 * Holds no mutable state; each result depends only on the three collaborators and the current
 * config.
 */
internal class AStarPathResolver(
    private val graphGenerator: GraphGenerator,
    private val distanceEstimator: DistanceEstimator,
    private val configFactory: ConfigFactory
) {

    /**
     * The config is fetched separately for each of the three values on every call.
     */
    fun resolvePath(startPosition: LocationPosition, goalPosition: LocationPosition): Path {
        // The neighbour strategy is requested from the graph generator on each call, and the
        // heuristic is passed as a function, not invoked here.
        return aStar(
            startPoint = startPosition,
            goal = goalPosition,
            getGraphNeighbours = graphGenerator.getObstaclesAwareStrategy(),
            heuristic = distanceEstimator.simpleHeuristic,
            stepSize = configFactory.getConfig().pathGenerationStepSie,
            goalReachedMaxError = configFactory.getConfig().pathGoalReachedMaxError(),
            maxIterationCount = configFactory.getConfig().pathResolverMaxIterationCount()
        )
    }
}
