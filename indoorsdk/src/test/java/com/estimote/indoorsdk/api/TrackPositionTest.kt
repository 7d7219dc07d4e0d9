/*
 * Tests the trackPosition builder of EstimoteIndoorSDK against a CloudStandIn server. Positions
 * come either from a LocationPacketsSteamProvider or from packets broadcast to the built-in
 * scanner. The provider sends one packet per anchor every 100 ms, with the anchor held in
 * strongest at -50 and the rest at -90. The tests read the server's request log for position POSTs
 * and asset PATCHes, and stop tracking to check that posting ends with it.
 */
package com.estimote.indoorsdk.api

import com.estimote.cloud_stand_in.CloudStandIn
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The phone tracks itself in the office, whose south-west anchor it hears far stronger than the others. */
@RunWith(RobolectricTestRunner::class)
class TrackPositionTest {

    private val cloud = CloudStandIn(0, File(javaClass.getResource("/cloud/data.json")!!.toURI()), 30.0).start()
    private val sdk = EstimoteIndoorSDK.create(RuntimeEnvironment.getApplication(), "stand-in-app", "stand-in-token", cloud.baseUrl)
    /**
     * Each packet's MAC is compared with this value on every tick.
     */
    private var strongest = "a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1"
    private val anchors = listOf("a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1", "b2b2b2b2b2b2b2b2b2b2b2b2b2b2b2b2",
            "c3c3c3c3c3c3c3c3c3c3c3c3c3c3c3c3", "d4d4d4d4d4d4d4d4d4d4d4d4d4d4d4d4")
    private val packets = object : LocationPacketsSteamProvider {
        // flatMapIterable turns each interval tick into four packets, one per anchor, in the order
        // of anchors.
        override fun buildLocationPacketStream(): Observable<EstimoteLocation> =
                Observable.interval(100, TimeUnit.MILLISECONDS)
                        .flatMapIterable { anchors.map { EstimoteLocation(it, if (it == strongest) -50 else -90, 37) } }
    }

    @After
    fun stopCloud() = cloud.stop()

    /**
     * Only POSTs to the office's device_positions path count as posted positions. The asset PATCH
     * is checked separately.
     */
    private fun positionsPosted() = cloud.requests.filter { it.method == "POST" && it.path == "/v2/locations/office/device_positions" }

    @Test
    fun positionsInTheStrongestBeaconsPartReachTheCloudUntilTrackingStops() {
        val tracking = sdk.trackPosition()
                .where(locatonWithIdentifier("office"))
                .trackAs("courier-anna")
                .withPositionUpdateInterval(600)
                .withLocationPacketsProvider(packets)
                .withErrorHandler { throw AssertionError(it) }
                .start()
        awaitMainLooper { positionsPosted().size >= 2 }

        // The asset named in trackAs is updated with PATCH before or while positions are posted.
        assertTrue(cloud.requests.any { it.method == "PATCH" && it.path == "/v2/assets/courier-anna" })
        val position = JSONObject(positionsPosted().last().body)
        // Both coordinates below half of the 8 x 6 m office place the position in the south-west
        // quarter, around the a1 anchor.
        assertTrue("x ${position.getDouble("position_x")}", position.getDouble("position_x") < 4.0)
        assertTrue("y ${position.getDouble("position_y")}", position.getDouble("position_y") < 3.0)

        tracking.stopTracking()
        // The count is taken right after stopTracking. It must not grow during the next 2 s of
        // looper time.
        val postedWhenStopped = positionsPosted().size
        awaitMainLooper(2_000) { false }
        assertEquals(postedWhenStopped, positionsPosted().size)
    }

    @Test(expected = IllegalArgumentException::class)
    fun anIntervalOf500MillisecondsOrLessIsRefused() {
        // The builder throws at once, so no tracking starts.
        sdk.trackPosition().withPositionUpdateInterval(500)
    }

    @Test
    fun aSelectorThatMatchesNoLocationReachesTheErrorHandlerOnce() {
        val errors = mutableListOf<Throwable>()

        // No location is named Nowhere, so start reports a NoSuchElementException to the error
        // handler exactly once and posts nothing.
        sdk.trackPosition().where(locationNamed("Nowhere")).trackAs("courier-anna").withErrorHandler { errors.add(it) }.start()
        awaitMainLooper { errors.isNotEmpty() }

        assertEquals(1, errors.size)
        assertTrue(errors[0] is NoSuchElementException)
        assertTrue(positionsPosted().isEmpty())
    }

    @Test
    fun whenTheScannerHearsTheLocationNoMoreTheOutsideLocationActionRunsAndPostsEnd() {
        var outside = false
        val air = Executors.newSingleThreadScheduledExecutor()
        // All four anchors are sent at the same -70 through the scanner, not through a packet
        // provider. The future lets the test stop sending.
        val broadcasting = air.scheduleAtFixedRate({ anchors.forEach { EstimoteBluetoothScannerFactory.broadcast(EstimoteLocation(it, -70, 37)) } }, 0, 100, TimeUnit.MILLISECONDS)
        val tracking = sdk.trackPosition().where(locatonWithIdentifier("office")).trackAs("courier-anna")
                .withPositionUpdateInterval(600)
                .withOnOutsideLocation { outside = true }
                .withErrorHandler { throw AssertionError(it) }
                .start()
        // outside must still be false once positions flow, so the action runs only after the
        // packets stop.
        awaitMainLooper { positionsPosted().isNotEmpty() }
        assertFalse(outside)

        broadcasting.cancel(false)
        awaitMainLooper { outside }

        assertTrue(outside)
        // the packets heard last leave the 4-second window of the positions
        awaitMainLooper(3_500) { false }
        // The count is taken only after the 3.5 s wait, so posts made while old packets were still
        // in the window are not counted against the test.
        val postedWhenNothingIsHeard = positionsPosted().size
        awaitMainLooper(2_000) { false }
        assertEquals(postedWhenNothingIsHeard, positionsPosted().size)
        tracking.stopTracking()
        // shutdown is enough here because the periodic task is already cancelled.
        air.shutdown()
    }
}
