package com.estimote.indoorsdk.api

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's example, run under Robolectric against a running cloud stand-in (README.md gives the command). */
@RunWith(RobolectricTestRunner::class)
class ReadmeExample {

    @Test
    fun usage() {
        val indoorSDK = EstimoteIndoorSDK.create(RuntimeEnvironment.getApplication(), "stand-in-app", "stand-in-token", System.getProperty("cloudUrl"))

        indoorSDK.getAvailableLocations(
                { locations -> locations.forEach { println("Location ${it.identifier}: ${it.name}") } },
                { cause -> println("Error: $cause") })

        // Tracking runs from start() until stopTracking() is called on the returned handler.
        val trackingHandler = indoorSDK.trackPosition()
                .where(locationNamed("Office"))
                .trackAs("courier-anna")
                .withErrorHandler { cause -> println("Tracking error: $cause") }
                .start()
        awaitMainLooper(3_000) { false }

        trackingHandler.stopTracking()
    }
}
