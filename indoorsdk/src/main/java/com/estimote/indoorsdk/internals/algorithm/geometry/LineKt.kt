@file:JvmName("LineKt")

package com.estimote.indoorsdk.internals.algorithm.geometry

/**
 * A line segment given by its two end points.
 */
typealias Line = Pair<Point2D, Point2D>
