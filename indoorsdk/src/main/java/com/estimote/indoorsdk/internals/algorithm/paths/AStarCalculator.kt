/*
 * Adapts aStar to PathCalculator, passing the neighbour strategy from graphGenerator, the
 * Euclidean heuristic from distanceEstimator, and the step size, goal error and iteration limit
 * read from the config.
 */
package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.models.LocationPosition

/**
 * Path calculator running A* with the step size, goal error and iteration limit taken from the config
 */
internal class AStarCalculator(private val graphGenerator: GraphGenerator,
                               private val distanceEstimator: DistanceEstimator,
                               private val configFactory: ConfigFactory) : PathCalculator {

    /**
     * Each call runs a fresh search. If a path's remaining straight-line estimate falls within the
     * goal error, the goal is appended to it. If the iteration limit is reached first, the
     * cheapest partial path is returned instead.
     */
    override fun calculatePath(startPosition: LocationPosition, goalPosition: LocationPosition): Path =
            aStar(startPoint = startPosition,
                    goal = goalPosition,
                    getGraphNeighbours = graphGenerator.getObstaclesAwareStrategy(),
                    heuristic = distanceEstimator.simpleHeuristic,
                    stepSize = configFactory.getConfig().pathGenerationStepSie,
                    goalReachedMaxError = configFactory.getConfig().pathGoalReachedMaxError(),
                    maxIterationCount = configFactory.getConfig().pathResolverMaxIterationCount())
}
