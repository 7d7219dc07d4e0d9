/*
 * Starts position tracking for one named location with an empty error handler, then stops it
 * straight away through the returned handler.
 */
package com.estimote.indoorsdk.indoorsdk.internals.sandbox

import com.estimote.indoorsdk.api.EstimoteIndoorSDK
import com.estimote.indoorsdk.api.locationNamed

@Suppress("unused", "DEPRECATION")
class KotlinUsageExample {

    fun usage(indoorSDK: EstimoteIndoorSDK) {

        val trackingHandler = indoorSDK.trackPosition()
                .where(locationNamed("DUPA"))
                .withErrorHandler { cause ->

                }
                .start()

        trackingHandler.stopTracking()

    }


}
