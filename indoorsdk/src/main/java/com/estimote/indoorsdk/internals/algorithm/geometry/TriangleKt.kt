@file:JvmName("TriangleKt")

package com.estimote.indoorsdk.internals.algorithm.geometry

/**
 * A triangle given by its three vertexes.
 */
typealias Triangle = Triple<Point2D, Point2D, Point2D>
