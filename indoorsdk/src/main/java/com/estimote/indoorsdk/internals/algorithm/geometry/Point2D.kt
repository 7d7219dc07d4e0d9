/*
 * Immutable point in the plane with vector addition, subtraction and scaling, ordered by x and
 * then by y, the order calculateConvexHullOfPolygon uses when it sorts points.
 */
package com.estimote.indoorsdk.internals.algorithm.geometry

import android.support.annotation.Keep

@Keep data class Point2D(val x: Double, val y: Double): Comparable<Point2D> {
  operator fun plus(other: Point2D) =
      Point2D(x + other.x, y + other.y)

  operator fun minus(other: Point2D) =
      Point2D(x - other.x, y - other.y)

  operator fun times(scalar: Double) =
      Point2D(x * scalar, y * scalar)

  /**
   * Ties on x fall back to y, so (1, 5) sorts before (2, 0) and (1, 2) before (1, 5).
   */
  override fun compareTo(other: Point2D) =
      if (x == other.x) {
        y.compareTo(other.y)
      } else {
        x.compareTo(other.x)
      }
}
