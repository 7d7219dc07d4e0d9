package com.estimote.indoorsdk.indoorsdk.api

import android.app.Notification

import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoorTrackerLauncher

/**
 * Chained configuration of a tracking session. Only start returns the TrackingHandler for the
 * running session.
 */
interface EstimoteIndoorTrackerLauncher {
    /**
     * Start tracking by user or asset and identifying them by value from their identifier, so they
     * can be distinguished by other tracker that monitors other assets. Passing any unique string is valid,
     * just make sure you'll be able to recognise that string when it comes in asset data in
     * heat map, for example.
     * @param assetIdentifier unique asset identifier string
     */
    fun trackAs(assetIdentifier: String): EstimoteIndoorTrackerLauncher

    /**
     * Selects Indoor Location to track in.
     * By passing [locationNamed] or
     * [locatonWithIdentifier], selects one Indoor Location, rejecting the others.
     * @param locationSelector function that takes Indoor Location and decides if it should be tracked in
     */
    fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): EstimoteIndoorTrackerLauncher

    /**
     * Sets a time interval between sending Indoor position updates to API.
     * @param intervalMillis interval between position updates in milliseconds
     */
    fun withPositionUpdateInterval(intervalMillis: Long): BaseEstimoteIndoorTrackerLauncher

    /**
     * Sets the handler for errors. Its type is the Java interoperability interface rather than a
     * Kotlin function, so Java callers can pass it.
     */
    fun withErrorHandler(handler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler): EstimoteIndoorTrackerLauncher

    /**
     * Like withPositionUpdateInterval and withScannerInForegroundService, this returns the
     * concrete BaseEstimoteIndoorTrackerLauncher rather than this interface.
     */
    fun withOnOutsideLocation(action: () -> Unit): BaseEstimoteIndoorTrackerLauncher

    /**
     * Start scanner inside foreground service.
     * This method requires notification to be passed.
     */
    fun withScannerInForegroundService(notification: Notification): BaseEstimoteIndoorTrackerLauncher

    /**
     * Signals end user / asset's position in Indoor Location and starts scanner to find Indoor Beacons
     */
    fun start(): EstimoteIndoorJavaInteroperability.TrackingHandler
}
