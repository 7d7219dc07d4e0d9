@file:JvmName("PolygonKt")

package com.estimote.indoorsdk.internals.algorithm.geometry

/**
 * A polygon given by its consecutive vertexes.
 */
typealias Polygon = List<Point2D>

/**
 * Returns the walls of the polygon, each connecting a vertex with the next one (the last with the first).
 */
fun Polygon.getWalls() : List<Line> {
  // The modulo joins the last vertex to the first, so one vertex gives a single zero-length wall.
  return this.mapIndexed { i, point -> point to get((i + 1) % size) }
}
