package com.estimote.indoorsdk.internals.algorithm.geometry

import kotlin.math.pow

/*
 * Geometry helpers operating on points, lines and polygons in a plane.
 */
internal class PlanarGeometry {

  /*
   * Finds the centroid of polygon
   */
  fun calculateCentroidOfPolygon(polygon: Polygon): Point2D {
    var a = 0.0
    var cx = 0.0
    var cy = 0.0

    for (i in polygon.indices) {
      val (x0, y0) =  polygon[i]
      val (x1, y1) = polygon[(i + 1) % polygon.size]
      val w = x0 * y1 - x1 * y0
      a += w
      cx += (x0 + x1) * w
      cy += (y0 + y1) * w
    }

    // a now holds the signed area, and zero area makes the divisions below give NaN or infinity.
    a /= 2.0
    cx /= 6.0 * a
    cy /= 6.0 * a

    return Point2D(cx, cy)
  }

  /*
   * Calculates Convex Hull as a intersection of two polygons.
   */
  fun intersectionOfPolygons(polygonA: Polygon, polygonB: Polygon, epsilon: Double): Polygon {
    val pointsFromAInsideB = polygonA.filter { isPointInsidePolygon(it, polygonB) }
    val pointsFromBInsideA = polygonB.filter { isPointInsidePolygon(it, polygonA) }
    val intersections = polygonA.getWalls()
      .flatMap { wallA -> polygonB.getWalls().map { wallB ->
        try {
          intersectionsOfLines(wallA, wallB, epsilon)
        } catch (e: IllegalArgumentException) {
          null
        } }
      }
      .filterNotNull()

    val cellBoundaryPoints = removeDuplicatedPoints(pointsFromAInsideB + pointsFromBInsideA + intersections, epsilon)

    return calculateConvexHullOfPolygon(cellBoundaryPoints)
  }

  /*
   * Removes all points being closer to each other than specified threshold.
   */
  fun removeDuplicatedPoints(polygon: Polygon, epsilon: Double): Polygon {
    if (polygon.isEmpty() || polygon.size == 1) {
      return polygon
    }

    val polygonWithoutDuplicates = arrayListOf<Point2D>()

    polygon.forEach { polygonPoint ->
      val isDuplicated = polygonWithoutDuplicates.any { distanceBetweenPoints(polygonPoint, it) < epsilon }

      if (!isDuplicated) {
        polygonWithoutDuplicates.add(polygonPoint)
      }
    }

    return polygonWithoutDuplicates.toList()
  }

  /*
   * Finds intersection between two lines, not accepting intersections in infinity.
   */
  fun intersectionsOfLines(lineA: Line, lineB: Line, epsilon: Double): Point2D {
    val intersection = intersectionOfLinesInInfinity(lineA, lineB, epsilon)

    if (pointToLineDistance(intersection, lineA) > epsilon || pointToLineDistance(intersection, lineB) > epsilon) {
      throw IllegalArgumentException("The lines are not intersecting.")
    }

    return intersection
  }

  /**
   * Not a perpendicular distance: the detour through the point beyond the segment length, zero
   * only on the segment. For (0,0)-(4,0), (2,0) gives 0 and (0,3) gives 3+5-4=4.
   */
  private fun pointToLineDistance(point: Point2D, line: Line) =
    Math.abs(distanceBetweenPoints(line.first, point) + distanceBetweenPoints(line.second, point) -
      distanceBetweenPoints(line.first, line.second))

  /*
   * Finds intersection between two lines, even if such intersection lies somewhere in infinity.
   */
  fun intersectionOfLinesInInfinity(lineA: Line, lineB: Line, epsilon: Double): Point2D {
    val (a1, a2) = lineA
    val (b1, b2) = lineB

    // Zero for parallel or coincident lines. Epsilon also rejects nearly parallel ones.
    val denominator = (a1.x - a2.x) * (b1.y - b2.y) - (a1.y - a2.y) * (b1.x - b2.x)

    if (Math.abs(denominator) < epsilon || denominator.isNaN()) {
      throw IllegalArgumentException("Unable to find intersection of lines with denominator = 0")
    }

    val xNominator = (a1.x * a2.y - a1.y * a2.x) * (b1.x - b2.x) -
      (a1.x - a2.x) * (b1.x * b2.y - b1.y * b2.x)
    val yNominator = (a1.x * a2.y - a1.y * a2.x) * (b1.y - b2.y) -
      (a1.y - a2.y) * (b1.x * b2.y - b1.y * b2.x)

    return Point2D(xNominator / denominator, yNominator / denominator)
  }

  /**
   * Determines if the point is inside the polygon.
   */
  fun isPointInsidePolygon(point: Point2D, polygon: Polygon): Boolean {
    val x = point.x
    val y = point.y

    var isInside = false
    var j = polygon.size - 1

    for (i in polygon.indices) {
      if ((polygon[i].y < y && polygon[j].y >= y || polygon[j].y < y && polygon[i].y >= y) && (polygon[i].x <= x || polygon[j].x <= x)) {
        // The guard puts the edge ends on opposite sides of y, so the divisor is nonzero. Each
        // crossing left of the point flips the result.
        isInside = isInside xor (polygon[i].x + (y - polygon[i].y) / (polygon[j].y - polygon[i].y) * (polygon[j].x - polygon[i].x) < x)
      }
      j = i
    }

    return isInside
  }

  /*
   * Calculates length of a line between pointA and pointB.
   */
  fun distanceBetweenPoints(pointA: Point2D, pointB: Point2D): Double {
    return Math.sqrt((pointA.x - pointB.x).pow(2) + (pointA.y - pointB.y).pow(2))
  }

  /*
   * Calculates vertexes of a right triangle enclosing the bounding box given by min and max,
   * extended by "threshold". A is the corner at the right angle, B lies above A and C to the right of A.
   */
  fun calculateTriangleContainingPoints(min: Point2D, max: Point2D, threshold: Int): Triangle {
    val hypotenuseThresholdCorrection = 7

    val a = Point2D(min.x - threshold, min.y - threshold)
    // Both legs are lengthened by the box width and height, so the hypotenuse passes 7 beyond the
    // max corner. For min (0,0), max (10,10) and threshold 1 this gives A(-1,-1), B(-1,28),
    // C(28,-1).
    val b = Point2D(min.x - threshold, threshold + hypotenuseThresholdCorrection + max.y + max.x - min.x)
    val c = Point2D(threshold + hypotenuseThresholdCorrection + max.y - min.y + max.x, min.y - threshold)
    return Triple(a, b, c)
  }

  /*
   * Calculates Convex Hull of a polygon. Uses Andrew's monotone chain algorithm.
   */
  fun calculateConvexHullOfPolygon(polygon: Polygon): Polygon {
    if (polygon.isEmpty()) {
      return listOf()
    }

    if (polygon.size <= 1) {
      return polygon
    }

    // Sign of the turn a, b, c. Zero or negative means collinear or clockwise, so those points are
    // popped and the hull runs counterclockwise without collinear vertexes.
    val cross = { a: Point2D, b: Point2D, c: Point2D -> ((a.x - c.x) * (b.y - c.y) - (a.y - c.y) * (b.x - c.x)) }
    val s = polygon.sorted()

    // insert a vacant space for keeping the hull
    val n = polygon.size
    var k = 0
    val h = arrayOfNulls<Point2D>(n * 2)

    // left to right
    for (i in 0..n - 1) {
      while (k >= 2 && cross(h[k - 2]!!, h[k - 1]!!, s[i]) <= 0.0) {
        --k
      }
      h[k++] = s[i]
    }
    // t protects the lower hull, so the upper pass may pop only points it pushed itself.
    val t = k + 1
    // right to left
    for (i in n - 2 downTo 0) {
      while (k >= t && cross(h[k - 2]!!, h[k - 1]!!, s[i]) <= 0.0) {
        --k
      }
      h[k++] = s[i]
    }

    // remove duplicates
    if (k > 1) {
      // The upper pass ends back on the first point, so the last slot is dropped.
      return h.toList().filterNotNull().take(k - 1)
    }

    // return the resulted hull
    return h.toList().filterNotNull()
  }

  /**
   * Projects the point onto the nearest wall of the provided polygon.
   */
  fun castToPolygonBoundary(point: Point2D, polygon: Polygon): Point2D {
    // An empty polygon makes first() throw NoSuchElementException.
    val nearestEdge =
        polygon.getWalls()
            .map { pointToLineDistance(point, it) to it }
            .sortedBy( { it.first } )
            .map { it.second }.first()

    val (p1, p2) = nearestEdge

    // u is the projection parameter on the line through the wall, clamped to [0, 1] so the result
    // stays between the wall's ends.
    val u = (((point.x - p1.x) * (p2.x - p1.x) +
             (point.y - p1.y) * (p2.y - p1.y)) / ((p1.x - p2.x).pow(2) + (p1.y - p2.y).pow(2))).coerceIn(0.0, 1.0)

    return p1 + (p2 - p1) * u
  }
}
