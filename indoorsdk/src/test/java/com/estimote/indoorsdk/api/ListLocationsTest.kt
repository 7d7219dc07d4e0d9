/*
 * Checks EstimoteIndoorSDK.getAvailableLocations against a CloudStandIn server. With a known token
 * the success callback gets the office and the warehouse. With a wrong token only the error
 * callback runs, and the server logs a 401 on the locations path. The file also defines
 * awaitMainLooper, which this package's tests and ManagerBuilderJobsTest use to wait for callbacks
 * delivered on the main looper.
 */
package com.estimote.indoorsdk.api

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.estimote.cloud_stand_in.CloudStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** An app lists the locations its account holds, from the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
class ListLocationsTest {

    private val cloud = CloudStandIn(0, File(javaClass.getResource("/cloud/data.json")!!.toURI()), 30.0).start()

    @After
    fun stopCloud() = cloud.stop()

    @Test
    fun availableLocationsComeBackByIdentifierAndName() {
        val sdk = EstimoteIndoorSDK.create(RuntimeEnvironment.getApplication(), "stand-in-app", "stand-in-token", cloud.baseUrl)
        var locations: List<EstimoteSimpleIndoorLocation>? = null

        // The error callback throws, so any failure shows up as an AssertionError instead of a
        // silent timeout.
        sdk.getAvailableLocations({ locations = it }, { throw AssertionError(it) })
        awaitMainLooper { locations != null }

        assertEquals(mapOf("office" to "Office", "warehouse" to "Warehouse"), locations!!.associate { it.identifier to it.name })
    }

    @Test
    fun unknownCredentialsReachTheErrorHandlerOnly() {
        val sdk = EstimoteIndoorSDK.create(RuntimeEnvironment.getApplication(), "stand-in-app", "wrong-token", cloud.baseUrl)
        var locations: List<EstimoteSimpleIndoorLocation>? = null
        var error: Throwable? = null

        sdk.getAvailableLocations({ locations = it }, { error = it })
        awaitMainLooper { error != null }

        assertNull(locations)
        // Checks that the refusal came from the server and not from a client-side check.
        assertTrue(cloud.requests.any { it.path == "/v2/locations" && it.status == 401 })
    }
}

/** Runs the main looper until [done] holds, for at most [millis]. */
fun awaitMainLooper(millis: Long = 10_000, done: () -> Boolean) {
    // The condition is checked before each idle and sleep. When done is always false, the loop
    // just runs the looper until millis has passed.
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // A last idle runs anything posted during the final sleep, so callers see it even when the
    // deadline ended the loop.
    shadowOf(Looper.getMainLooper()).idle()
}
