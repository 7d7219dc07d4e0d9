package com.estimote.indoorsdk.indoorsdk.internals.sandbox

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPredicates
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorSDK

@Suppress("unused", "DEPRECATION")
class KotlinUsageExample {

    fun usage(indoorSDK: EstimoteIndoorSDK) {

        // Tracking runs from start() until stopTracking() is called on the returned handler;
        // tracking errors go to the handler set here.
        val trackingHandler = indoorSDK.trackPosition()
                .where(EstimoteIndoorPredicates.locationNamed("DUPA"))
                .withErrorHandler(object : EstimoteIndoorJavaInteroperability.IndoorErrorHandler {
                    override fun onError(cause: Throwable) {

                    }
                })
                .start()

        trackingHandler.stopTracking()

    }


}
