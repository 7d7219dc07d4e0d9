/*
 * Computes, for each beacon in a location, a representative point inside the area closest to that
 * beacon. With two or more beacons, it builds a Delaunay triangulation of the beacon positions
 * inside a large triangle that covers the location's bounding box. It turns that triangulation
 * into Voronoi cells by collecting circumcenters around each beacon, clips each cell to the
 * polygon of wall start points, and takes each cell's centroid. Centroids outside that polygon are
 * moved onto the nearest wall, and each beacon is then paired with the nearest centroid. The
 * enclosing triangle is kept in a field, so the triangulation step must run before the cell step
 * within one call.
 */
package com.estimote.indoorsdk.internals.algorithm.voronoi

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.extensions.getMaxX
import com.estimote.indoorsdk.internals.common.extensions.getMaxY
import com.estimote.indoorsdk.internals.common.extensions.getMinX
import com.estimote.indoorsdk.internals.common.extensions.getMinY
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.models.LocationWall
import kotlin.Triple
import kotlin.math.pow
import kotlin.math.sqrt

internal class VoronoiSplitter(
    private val configFactory: ConfigFactory,
    private val planarGeometry: PlanarGeometry,
    private val locationPointTransformer: LocationPointTransformer
) {
    /**
     * Passed unchanged as the threshold argument when the enclosing triangle is built.
     */
    private val TRIANGLE_AROUND_LOCATION_THRESHOLD = 10

    /**
     * Written by prepareTriangulationForLocation and read by calculateVoronoiCells. Each
     * multi-beacon call overwrites it, and reading it before the first such call throws.
     */
    private lateinit var initialTriangleAroundLocation: Triangle

    fun getVoronoiCentersForBeaconsInLocation(
        location: Location
    ): Map<LocationBeacon, LocationPosition> {

        if (location.beacons.isEmpty()) {
            throw IllegalArgumentException("Unable to calculate Voronoi for location with no beacons.")
        }

        // A single beacon gives no triangulation to split, so it gets the centroid of the convex
        // hull of the wall points instead.
        if (location.beacons.size == 1) {
            return centerOfLocationWithOneBeacon(location)
        }

        // Cells come out in triangle traversal order, not beacon order, so the last step pairs
        // beacons with centers by distance.
        return location
            .prepareTriangulationForLocation(threshold = TRIANGLE_AROUND_LOCATION_THRESHOLD)
            .putBeaconsAsTriangulationPoints(location.beacons)
            .calculateVoronoiCells()
            .clipVoronoiCellsToConvexHullOf(location)
            .calculateVoronoiCellCenters()
            .ifAnyPointIsOutsideTheLocationThenClipIt(location)
            .andMapThemToClosestBeaconIn(location)
    }

    private fun Location.prepareTriangulationForLocation(threshold: Int): Triangulation {
        // These are the bounding-box corners of the location, which the enclosing triangle must
        // contain.
        val minPoint = Point2D(getMinX(), getMinY())
        val maxPoint = Point2D(getMaxX(), getMaxY())

        val triangle2D = planarGeometry.calculateTriangleContainingPoints(minPoint, maxPoint, threshold)
        initialTriangleAroundLocation = triangleFromTriangle2D(triangle2D)
        return Triangulation(initialTriangleAroundLocation)
    }

    private fun Triangulation.putBeaconsAsTriangulationPoints(locationBeacons: List<LocationBeacon>): Triangulation {
        locationBeacons.forEach { this.delaunayPlace(it.toPoint().toDelaunayPoint()) }
        return this
    }

    private fun Triangulation.calculateVoronoiCells(): List<List<Point2D>> {
        val alreadyProcessedSites = HashSet<Point>()
        // Seeding the set with the enclosing triangle's three corners stops them from being
        // treated as sites, so only beacon points produce cells.
        alreadyProcessedSites.addAll(initialTriangleAroundLocation)

        val mutableListOfCells = mutableListOf<List<Point>>()
        this.forEach { triangle ->
            triangle.forEach { site ->
                if (alreadyProcessedSites.contains(site)) {
                    // This label returns from the inner vertex lambda only, so it skips this
                    // vertex and continues with the triangle's next one.
                    return@forEach
                } else {
                    alreadyProcessedSites.add(site)
                }

                // The circumcenters of all triangles around a site are the vertices of that site's
                // Voronoi cell. Near the edge, some of them can lie outside the location, which
                // the clipping step handles.
                mutableListOfCells.add(surroundingTriangles(site, triangle).map { it.circumcenter })
            }
        }

        return mutableListOfCells.toPolygonList()
    }

    private fun List<List<Point2D>>.clipVoronoiCellsToConvexHullOf(location: Location): List<List<Point2D>> {
        val epsilon = configFactory.getConfig().epsilon
        return this.map {
            // The circumcenters are not guaranteed to be in polygon order, so the hull orders them
            // before the intersection.
            val cellConvexHull = planarGeometry.calculateConvexHullOfPolygon(it)
            // The second polygon is the raw list of wall start points, not its hull, so cells are
            // clipped to the room's actual outline.
            planarGeometry.intersectionOfPolygons(
                polygonA = cellConvexHull,
                polygonB = location.getWallPoints(),
                epsilon = epsilon
            )
        }
    }

    private fun List<List<Point2D>>.calculateVoronoiCellCenters(): List<LocationPosition> {
        return this.map {
            val center = planarGeometry.calculateCentroidOfPolygon(it)
            // Positions are planar, so z is always 0.0.
            LocationPosition(center.x, center.y, 0.0)
        }
    }

    private fun List<LocationPosition>.andMapThemToClosestBeaconIn(location: Location): Map<LocationBeacon, LocationPosition> {
        // One center can serve several beacons and some centers can go unused. Beacons that
        // compare equal collapse into one key.
        return location.beacons.associate { it to findClosestVoronoiCenter(it, this) }
    }

    private fun centerOfLocationWithOneBeacon(location: Location): Map<LocationBeacon, LocationPosition> {
        val locationConvexHull = planarGeometry.calculateConvexHullOfPolygon(location.getWallPoints())
        val voronoiCenter = planarGeometry.calculateCentroidOfPolygon(locationConvexHull).toLocationPosition()
        return mapOf(location.beacons[0] to voronoiCenter)
    }

    private fun List<LocationPosition>.ifAnyPointIsOutsideTheLocationThenClipIt(location: Location): List<LocationPosition> {
        return this.map {
            // The centroid of a clipped cell can still fall outside a concave room. Such a point
            // is replaced by the nearest point on a wall.
            if (!planarGeometry.isPointInsidePolygon(Point2D(it.x, it.y), location.getWallPoints())) {
                locationPointTransformer.findPointOnLocationWallClosestToPoint(location, it)
            } else {
                it
            }
        }
    }

    private fun triangleFromTriangle2D(triangle2D: Triple<Point2D, Point2D, Point2D>): Triangle {
        return Triangle(triangle2D.first.toDelaunayPoint(), triangle2D.second.toDelaunayPoint(), triangle2D.third.toDelaunayPoint())
    }

    private fun findBeaconClosestToPoint(location: Location, point: LocationPosition): LocationBeacon {
        if (location.beacons.isEmpty()) throw IllegalArgumentException("Cannot find closest beacon from empty list of beacons.")
        return location.beacons.minBy { it.position.distanceTo(point) }!!
    }

    private fun findClosestVoronoiCenter(beacon: LocationBeacon, centers: List<LocationPosition>): LocationPosition {

        if (centers.isEmpty()) {
            throw IllegalArgumentException("Cannot find closest voronoi center from empty list.")
        }
        // Distance ignores z. For example, (0,0) to (3,4) gives 5, and ties go to the first center
        // in list order.
        return centers.minBy { it.distanceTo(beacon.position) }
            ?: throw IllegalStateException("Cannot find voronoi center closest to beacon: $beacon")
    }

    fun LocationBeacon.toPoint() = Point2D(this.position.x, this.position.y)

    /**
     * Vertex order follows the order of the walls list, so walls need to be listed in sequence
     * around the outline.
     */
    fun Location.getWallPoints(): List<Point2D> {
        return walls.flatMap { it.toPoints() }
    }

    // Each wall contributes only its start point to the location polygon.
    fun LocationWall.toPoints(): List<Point2D> {
        return listOf(Point2D(x1, y1))
    }

    fun LocationPosition.distanceTo(that: LocationPosition) =
        sqrt((this.x - that.x).pow(2) + (this.y - that.y).pow(2))

    /**
     * Converts cell vertices from the triangulation's Point type to Point2D for the geometry
     * calls.
     */
    private fun List<List<Point>>.toPolygonList(): List<List<Point2D>> {
        return this.map {
            it.map { point ->
                point.toPoint2D()
            }
        }
    }

    fun Point2D.toDelaunayPoint() = Point(this.x, this.y)

    private fun Point2D.toLocationPosition() = LocationPosition(this.x, this.y, 0.0)

    fun Point.toPoint2D() = Point2D(this.x(), this.y())
}
