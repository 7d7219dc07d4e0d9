/*
 * Returned by start() on the tracking launcher, with stopTracking as its only method.
 */
package com.estimote.indoorsdk.api

interface TrackingHandler {
    fun stopTracking()
}
