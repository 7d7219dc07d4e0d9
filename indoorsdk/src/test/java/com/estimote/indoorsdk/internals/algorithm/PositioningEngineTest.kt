/*
 * Builds parts of the positioning engine straight from its Dagger module classes, without a
 * component, and checks them in a 10 m square room with a beacon 1 m in from each corner. One
 * configFactory is made from the main config, a motion detector and the room. It feeds the Voronoi
 * splitter and both path resolvers, so every test uses the same settings. The tests cover Voronoi
 * centres, the convex hull of a small square, two A* resolvers around and inside obstacles, and
 * the mean position computed from RSSI distances.
 */
package com.estimote.indoorsdk.internals.algorithm

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator
import com.estimote.indoorsdk.dagger.indoor_manager.PathResolverModule as ManagerBuilderPathResolverModule
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationBeaconColor
import com.estimote.indoorsdk.internals.models.LocationBeaconData
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.models.LocationWall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The positioning engine, wired by its own Dagger modules, on a 10 m square room with a beacon near each corner. */
@RunWith(RobolectricTestRunner::class)
class PositioningEngineTest {

    /**
     * Tests index these beacons by their place in this list, so the order aa, bb, cc, dd must
     * stay.
     */
    private val beacons = listOf(beacon("aa", 1.0, 1.0), beacon("bb", 9.0, 1.0), beacon("cc", 1.0, 9.0), beacon("dd", 9.0, 9.0))
    /**
     * The four walls trace the square from 0 to 10 m on both axes.
     */
    private val location = Location("Room", "room", true, "owner", 0.0, listOf(
            LocationWall(0.0, 0.0, 10.0, 0.0, 0.0), LocationWall(10.0, 0.0, 10.0, 10.0, 0.0),
            LocationWall(10.0, 10.0, 0.0, 10.0, 0.0), LocationWall(0.0, 10.0, 0.0, 0.0, 0.0)), beacons)

    private val configuration = ConfigurationModule()
    private val mainConfig = configuration.provideMainConfig()
    /**
     * Every other part gets its settings from this factory, so it has to be built first.
     */
    private val configFactory = configuration.provideConfigFactory(mainConfig, SensorsModule().provideMotionDetector(mainConfig), location)
    private val geometry = GeometryModule()
    private val planarGeometry = geometry.providePlanarGeometry()
    /**
     * The splitter needs the same planarGeometry that the point transformer wraps.
     */
    private val voronoiSplitter = geometry.provideVornoiSplitter(configFactory, planarGeometry, geometry.provideLocationPointTransformer(planarGeometry))

    @Test
    fun voronoiCentresOfTheBeaconsAreTheCentresOfTheirQuartersOfTheRoom() {
        // Each beacon gets the centre of its Voronoi cell. With the beacons placed symmetrically,
        // the cells are the four 5 m quarters, so aa at (1, 1) gets (2.5, 2.5).
        val centres = voronoiSplitter.getVoronoiCentersForBeaconsInLocation(location)

        assertEquals(4, centres.size)
        assertPosition(2.5, 2.5, centres.getValue(beacons[0]))
        assertPosition(7.5, 2.5, centres.getValue(beacons[1]))
        assertPosition(2.5, 7.5, centres.getValue(beacons[2]))
        assertPosition(7.5, 7.5, centres.getValue(beacons[3]))
    }

    @Test
    fun theConvexHullKeepsTurnsSmallerThanASquareMetre() {
        // A 0.5 m square has sides shorter than 1 m. All four corners must still be in the hull.
        val square = listOf(Point2D(0.0, 0.0), Point2D(0.5, 0.0), Point2D(0.5, 0.5), Point2D(0.0, 0.5))

        assertEquals(4, planarGeometry.calculateConvexHullOfPolygon(square).size)
    }

    @Test
    fun aStarFindsAPathAroundAnObstacle() {
        // A 1 m thick bar from y -1 to 6 stands between start (2, 2) and goal (8, 2), so a path
        // has to pass one of its ends.
        val obstacle = listOf(Point2D(4.0, -1.0), Point2D(5.0, -1.0), Point2D(5.0, 6.0), Point2D(4.0, 6.0))
        val pathCalculator = PathResolverModule().providesPathCalculator(GraphGenerator(obstacle), DistanceEstimator(), configFactory)

        val path = pathCalculator.calculatePath(LocationPosition(2.0, 2.0), LocationPosition(8.0, 2.0))

        // The calculator's path ends exactly on the goal, not merely near it.
        assertEquals(LocationPosition(8.0, 2.0), path.points.last())
        assertFalse(path.points.any { PlanarGeometry().isPointInsidePolygon(Point2D(it.x, it.y), obstacle) })
        assertTrue(path.points.any { it.y > 6.0 || it.y < -1.0 })
        // the shortest way round the obstacle on the 0.3 m grid
        assertEquals(9.364, path.accumulatedDistanceCost, 0.001)
    }

    @Test
    fun theManagerBuildersAStarTakesTheShortestWayRoundAnObstacle() {
        val obstacle = listOf(Point2D(4.0, -1.0), Point2D(5.0, -1.0), Point2D(5.0, 6.0), Point2D(4.0, 6.0))
        val pathResolver = ManagerBuilderPathResolverModule().providesPathResolver(GraphGenerator(obstacle), com.estimote.indoorsdk.paths.DistanceEstimator(), configFactory)

        val path = pathResolver.resolvePath(LocationPosition(2.0, 2.0), LocationPosition(8.0, 2.0))

        // The straight distance from the last point to the goal is added, so a path that stops
        // within reach of the goal still compares with the same 9.364 m.
        assertEquals(9.364, path.accumulatedDistanceCost + Math.hypot(path.points.last().x - 8.0, path.points.last().y - 2.0), 0.001)
    }

    @Test
    fun bothAStarsEndAtTheStartWhenObstaclesShutItIn() {
        // Four bars fence in the start at (2.5, 2.5). The south and north bars span x 1.5 to 3.5,
        // and the west and east bars span y 1.5 to 3.5, leaving only the open square from 2.0 to
        // 3.0 inside.
        val pen = arrayOf(listOf(Point2D(1.5, 1.5), Point2D(3.5, 1.5), Point2D(3.5, 2.0), Point2D(1.5, 2.0)),
                listOf(Point2D(1.5, 3.0), Point2D(3.5, 3.0), Point2D(3.5, 3.5), Point2D(1.5, 3.5)),
                listOf(Point2D(1.5, 1.5), Point2D(2.0, 1.5), Point2D(2.0, 3.5), Point2D(1.5, 3.5)),
                listOf(Point2D(3.0, 1.5), Point2D(3.5, 1.5), Point2D(3.5, 3.5), Point2D(3.0, 3.5)))
        val start = LocationPosition(2.5, 2.5)
        val goal = LocationPosition(8.0, 8.0)

        val path = PathResolverModule().providesPathCalculator(GraphGenerator(*pen), DistanceEstimator(), configFactory).calculatePath(start, goal)
        val managerBuildersPath = ManagerBuilderPathResolverModule().providesPathResolver(GraphGenerator(*pen), com.estimote.indoorsdk.paths.DistanceEstimator(), configFactory).resolvePath(start, goal)

        // With no way out, each resolver returns a path of the start alone instead of throwing.
        assertEquals(listOf(start), path.points)
        assertEquals(listOf(start), managerBuildersPath.points)
    }

    @Test
    fun meanPositionLiesNearestTheBeaconHeardStrongest() {
        val filters = FiltersModule()
        val distanceCalculator = filters.provideDistanceCalculator(configFactory)
        val positionCalculator = filters.providePositionCalculator(voronoiSplitter, location)
        // aa is heard at -55 and the others at -85 or -90. zip pairs the RSSIs with beacons in
        // list order, and each pair becomes a distance through the configured calculator.
        val heard = listOf(-55, -85, -85, -90).zip(beacons) { rssi, beacon -> distanceCalculator.calculateDistance(BeaconWithRssi(beacon, rssi, 0L)) }

        val position = positionCalculator.calculatePosition(heard)

        // The position need not match aa's coordinates; it only has to be closer to aa than to any
        // other beacon.
        val nearest = beacons.minByOrNull { Math.hypot(it.position.x - position.x, it.position.y - position.y) }
        assertEquals(beacons[0], nearest)
    }

    /**
     * Every beacon gets the same color, so beacons differ only by MAC and position.
     */
    private fun beacon(mac: String, x: Double, y: Double) = LocationBeacon(LocationBeaconData(mac, LocationBeaconColor.BLACK), LocationPosition(x, y))

    private fun assertPosition(x: Double, y: Double, position: LocationPosition) {
        // The 1e-6 tolerance absorbs floating-point error in the computed centres.
        assertEquals(x, position.x, 1e-6)
        assertEquals(y, position.y, 1e-6)
    }
}
