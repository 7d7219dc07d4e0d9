package com.estimote.indoorsdk.internals.algorithm.paths

import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D

/**
 * Obstacles of the location, each a polygon; none unless they are given.
 */
internal class MockObstaclesDataProvider(val obstacles: List<List<Point2D>> = emptyList())
