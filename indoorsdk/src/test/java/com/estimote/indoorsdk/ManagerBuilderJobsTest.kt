/*
 * Runs IndoorLocationManagerBuilder and IndoorCloudManagerFactory end to end against a
 * CloudStandIn server that each test instance starts from the cloud/data.json resource. Tests read
 * the office Location lazily through a cloud manager and build managers from it. They then send
 * Estimote location packets on one scheduled thread, either straight into onScannedLocationPackets
 * or through EstimoteBluetoothScannerFactory.broadcast. Each test runs the main looper until its
 * listeners, the view or the server's request log show the expected effect. After each test the
 * sending thread and the server are shut down, so periodic sends end with the test.
 */
package com.estimote.indoorsdk

import android.app.Activity
import android.app.Notification
import android.provider.Settings
import com.estimote.cloud_stand_in.CloudStandIn
import com.estimote.indoorsdk.algorithm.OnPositionUpdateListener
import com.estimote.indoorsdk.api.awaitMainLooper
import com.estimote.indoorsdk.cloud.CloudCallback
import com.estimote.indoorsdk.cloud.EstimoteCloudException
import com.estimote.indoorsdk.cloud.IndoorCloudApi
import com.estimote.indoorsdk.cloud.IndoorCloudManagerFactory
import com.estimote.indoorsdk.common.helpers.EstimoteIndoorHelper
import com.estimote.indoorsdk.indoorsdk.EstimoteCloudCredentials
import com.estimote.indoorsdk.indoorsdk.IndoorLocationManagerBuilder
import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.view.IndoorLocationView
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.hypot

/**
 * The manager-builder API as an app uses it, in the office of the cloud stand-in (8 x 6 m, an anchor at each
 * corner: a1.. south-west, b2.. south-east, c3.. north-east, d4.. north-west), one anchor heard far stronger.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerBuilderJobsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own freshly started
     * server with its own request log.
     */
    private val cloud = CloudStandIn(0, File(javaClass.getResource("/cloud/data.json")!!.toURI()), 30.0).start()
    private val context = RuntimeEnvironment.getApplication()
    private val credentials = EstimoteCloudCredentials("stand-in-app", "stand-in-token")
    /**
     * A single thread sends the packets of a tick one after another, so the strongest anchor's
     * packet always goes out first. Tests keep the returned future so they can cancel sending.
     */
    private val air = Executors.newSingleThreadScheduledExecutor()
    /**
     * Fetched on first use, which is after init has pointed IndoorCloudApi at the server. await
     * waits for the callback, and !! makes a failed fetch throw here rather than later.
     */
    private val office: Location by lazy { Answer<Location>().also { cloudManager().getLocation("office", it) }.await().result!! }

    init {
        // This has to run before any cloud manager is made or office is read, so that every
        // request goes to this test's server.
        IndoorCloudApi.cloudUrl = cloud.baseUrl
        // The OS gives every device an ANDROID_ID; Robolectric leaves it unset.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "phone-of-the-test")
    }

    /**
     * shutdownNow also ends periodic sends that a test never cancels, such as those started after
     * stopPositioning.
     */
    @After
    fun stop() {
        air.shutdownNow()
        cloud.stop()
    }

    /**
     * The appToken parameter lets a test ask with a token the server refuses, as
     * anUnknownLocationAndRefusedCredentialsReachFailureOnly does with wrong-token.
     */
    private fun cloudManager(appToken: String = "stand-in-token") =
            IndoorCloudManagerFactory().create(context, EstimoteCloudCredentials("stand-in-app", appToken))

    /**
     * 600 ms passes the builder's check, which refuses 500 ms or less, and keeps updates frequent
     * enough for the waits below.
     */
    private fun builder() = IndoorLocationManagerBuilder(context, office, credentials).withPositionUpdateInterval(600)

    /** Every 100 ms, each anchor of the office sends a packet, the one starting with [strongest] first and far stronger. */
    private fun transmit(strongest: String, send: (EstimoteLocation) -> Unit) = air.scheduleAtFixedRate({
        // sortedBy on a Boolean puts false before true, and the key is false only for the
        // strongest MAC, so that MAC leads the list. It then gets -50 and every other anchor gets
        // -90.
        office.beacons.map { it.beacon.mac }.sortedBy { !it.startsWith(strongest) }
                .forEach { send(EstimoteLocation(it, if (it.startsWith(strongest)) -50 else -90, 37)) }
    }, 0, 100, TimeUnit.MILLISECONDS)

    /** The first two characters of the office's anchor nearest to (x, y). */
    private fun nearest(x: Double, y: Double) =
            office.beacons.minByOrNull { hypot(it.position.x - x, it.position.y - y) }!!.beacon.mac.take(2)

    /**
     * Compares an update's positionX and positionY with the office anchors.
     */
    private fun nearest(update: LocalPositionUpdate.InLocationLocalPositionUpdate) = nearest(update.positionX, update.positionY)

    @Test
    fun positionsFromTheAppsPacketsLieByTheStrongestBeaconThenOutsideOnceItsBeaconsGoQuietUntilStopped() {
        val updates = Updates()
        val manager = builder().build()
        manager.setOnPositionUpdateListener(updates)
        manager.startPositioning()
        val transmitting = transmit("a1") { manager.onScannedLocationPackets(it) }
        // The test waits for two inside updates, so the check covers more than the first estimate.
        awaitMainLooper { updates.inside.size >= 2 }

        // take(2) checks only the first two updates, since more may have arrived while waiting.
        assertEquals(listOf("a1", "a1"), updates.inside.map { nearest(it) }.take(2))
        assertTrue(updates.outside.isEmpty())
        // Cancelling without interrupting stops the packets, so the manager's window of heard
        // packets empties and it should report the office as left.
        transmitting.cancel(false)
        awaitMainLooper { updates.outside.isNotEmpty() }
        // single() also asserts that exactly one outside update has arrived so far.
        assertEquals("office", updates.outside.single().locationIdentifier)

        manager.stopPositioning()
        // The count of updates is taken right after stopPositioning. Packets then resume for 2 s,
        // and the count must stay the same, which shows that a stopped manager ignores
        // onScannedLocationPackets.
        val heard = updates.inside.size + updates.outside.size
        transmit("a1") { manager.onScannedLocationPackets(it) }
        // With a condition that is never true, awaitMainLooper simply runs the looper for the full
        // 2000 ms.
        awaitMainLooper(2_000) { false }
        assertEquals(heard, updates.inside.size + updates.outside.size)
    }

    @Test
    fun theBuiltInScannersPositionFromThePacketsOnTheAirAndHandScanErrorsToTheErrorAction() {
        val errors = mutableListOf<Throwable>()
        val builder = builder().withOnErrorAction { errors.add(it) }
        // Both scanner kinds are built from the same builder and share one error action. The map
        // starts and checks them one at a time, never both at once.
        val managers = listOf(builder.withDefaultScanner().build(), builder.withScannerInForegroundService(Notification()).build())
        // The packets go only through the broadcast call, so only the built-in scanners can hear
        // them.
        transmit("c3") { EstimoteBluetoothScannerFactory.broadcast(it) }
        val failures = managers.map { manager ->
            val updates = Updates()
            manager.setOnPositionUpdateListener(updates)
            manager.startPositioning()
            awaitMainLooper { updates.inside.isNotEmpty() }
            assertEquals("c3", nearest(updates.inside.first()))
            // The same exception instance is handed to failScans and returned from the map.
            // Throwable keeps identity equals, so the final comparison shows that the error action
            // got exactly these objects.
            IllegalStateException("Bluetooth is off").also { EstimoteBluetoothScannerFactory.failScans(it); manager.stopPositioning() }
        }

        // List equality also checks order: the default scanner's failure must come before the
        // foreground service's.
        assertEquals(failures, errors)
    }

    @Test
    fun positionsReachTheAssetTrackingEndpointWithTheSessionAndLocation() {
        // Positions are uploaded to the server's asset_tracking path and tagged with the session
        // id session-7.
        val manager = builder().withDefaultScanner().withLocationUpdateToCloud(cloud.baseUrl + "asset_tracking/", "session-7").build()
        manager.setOnPositionUpdateListener(Updates())
        manager.startPositioning()
        transmit("b2") { EstimoteBluetoothScannerFactory.broadcast(it) }
        // The wait ends at the first upload the server records.
        awaitMainLooper { cloud.assetTrackingUploads.isNotEmpty() }
        manager.stopPositioning()

        // Each upload body is parsed as a JSON array, and only the first entry of the first upload
        // is checked.
        val position = JSONArray(cloud.assetTrackingUploads.first()).getJSONObject(0)
        assertEquals("session-7", position.getString("sessionId"))
        assertEquals("office", position.getString("locationId"))
        assertEquals("b2", nearest(position.getDouble("locX"), position.getDouble("locY")))
        // appId must match the credentials' app, which shows the builder sends them with the
        // upload.
        assertTrue(cloud.requests.any { it.path == "/asset_tracking/" && it.appId == "stand-in-app" && it.status == 200 })
    }

    @Test
    fun cloudLocationsComeBackByIdentifierAndName() {
        // Each call makes a new cloud manager. await runs the main looper until success or
        // failure.
        val all = Answer<List<Location>>().also { cloudManager().getAllLocations(it) }.await()
        val warehouse = Answer<Location>().also { cloudManager().getLocation("warehouse", it) }.await()

        assertEquals(mapOf("office" to "Office", "warehouse" to "Warehouse"), all.result!!.associate { it.identifier to it.name })
        assertEquals("Warehouse", warehouse.result!!.name)
        // Beacon positions are compared in the order the server returns them.
        assertEquals(listOf(0.0 to 0.0, 12.0 to 0.0, 6.0 to 10.0), warehouse.result!!.beacons.map { it.position.x to it.position.y })
    }

    @Test
    fun thePositionViewShowsTheDeviceByTheStrongestBeaconAndHidesItOutsideTheLocation() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The location is set before the view is attached, so onDraw already has walls to scale
        // against.
        val view = IndoorLocationView(activity).also { it.location = office; activity.setContentView(it) }
        val manager = builder().build()
        // The test sets no listener of its own, so the view's shownPosition shows the manager's
        // updates only through this helper.
        EstimoteIndoorHelper.setupIndoorPositioning(manager, view)
        manager.startPositioning()
        val transmitting = transmit("d4") { manager.onScannedLocationPackets(it) }
        // PathAnimator walks each trajectory point by point, so shownPosition becomes non-null
        // only after the looper has run.
        awaitMainLooper { view.shownPosition != null }

        assertEquals("d4", view.shownPosition!!.let { nearest(it.x, it.y) })
        transmitting.cancel(false)
        // hidePosition posts its change, so shownPosition turns null only while the looper runs.
        awaitMainLooper { view.shownPosition == null }
        assertNull(view.shownPosition)
        manager.stopPositioning()
    }

    @Test
    fun positionsKeepOutOfTheObstaclesTheAppGivesAlsoThroughTheDefaultScanner() {
        // The desk fills most of the south-west quarter, from 0.1 to 3.9 m east and 0.1 to 2.9 m
        // north, which is where a1, the strong anchor, pulls positions.
        val desk = listOf(Point2D(0.1, 0.1), Point2D(3.9, 0.1), Point2D(3.9, 2.9), Point2D(0.1, 2.9))
        val updates = Updates()
        val scanned = Updates()
        val manager = builder().withObstacles(desk).build()
        // The two managers have the same obstacles. One gets the packets directly and the other
        // through the default scanner, and each packet is sent both ways.
        val scanning = builder().withObstacles(desk).withDefaultScanner().build()
        manager.setOnPositionUpdateListener(updates)
        scanning.setOnPositionUpdateListener(scanned)
        manager.startPositioning()
        scanning.startPositioning()
        transmit("a1") { manager.onScannedLocationPackets(it); EstimoteBluetoothScannerFactory.broadcast(it) }
        // Both paths must produce two inside positions before positioning stops.
        awaitMainLooper { updates.inside.size >= 2 && scanned.inside.size >= 2 }
        manager.stopPositioning()
        scanning.stopPositioning()

        // The polygon is 0.1 m inside the desk on every side, so a position lying on the desk's
        // edge does not fail the check.
        val withinTheDesk = listOf(Point2D(0.2, 0.2), Point2D(3.8, 0.2), Point2D(3.8, 2.8), Point2D(0.2, 2.8))
        listOf(updates, scanned).forEach { positions ->
            assertTrue(positions.inside.isNotEmpty())
            // Every inside position from either manager must fall outside the shrunken desk.
            assertTrue(positions.inside.none { PlanarGeometry().isPointInsidePolygon(Point2D(it.positionX, it.positionY), withinTheDesk) })
        }
    }

    @Test(expected = IllegalArgumentException::class)
    fun anUpdateIntervalOf500MillisecondsOrLessIsRefused() {
        // The exception comes from withPositionUpdateInterval itself, before build is ever called.
        IndoorLocationManagerBuilder(context, office, credentials).withPositionUpdateInterval(500)
    }

    @Test
    fun anUnknownLocationAndRefusedCredentialsReachFailureOnly() {
        val unknown = Answer<Location>().also { cloudManager().getLocation("nowhere", it) }.await()
        val refused = Answer<List<Location>>().also { cloudManager("wrong-token").getAllLocations(it) }.await()

        // office is never read in this test, so the request log holds only these two calls. The
        // set ignores their order, but no other status may appear.
        assertEquals(listOf(null, null), listOf(unknown.result, refused.result))
        assertTrue(unknown.error != null && refused.error != null)
        assertEquals(setOf(404, 401), cloud.requests.map { it.status }.toSet())
    }

    /**
     * Holds the outcome of one cloud call. await returns the same object, so a test can chain the
     * call and the wait.
     */
    private class Answer<T> : CloudCallback<T> {
        var result: T? = null
        var error: EstimoteCloudException? = null

        override fun success(result: T) { this.result = result }

        override fun failure(serverException: EstimoteCloudException) { error = serverException }

        /**
         * awaitMainLooper gives up after its default 10 s. A call that never answers then leaves
         * both fields null, and the caller's !! throws.
         */
        fun await() = apply { awaitMainLooper { result != null || error != null } }
    }

    private class Updates : OnPositionUpdateListener {
        /**
         * The lists are copy-on-write, so the test can read them while the listener adds updates.
         */
        val inside = CopyOnWriteArrayList<LocalPositionUpdate.InLocationLocalPositionUpdate>()
        val outside = CopyOnWriteArrayList<LocalPositionUpdate.OutOfLocationLocalPositionUpdate>()

        override fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate) { inside.add(positionUpdate) }

        override fun onPositionOutsideLocation(outOfLocationPositionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate) { outside.add(outOfLocationPositionUpdate) }
    }
}
