/*
 * Declares a chained builder for position tracking. Each configuration method returns the launcher
 * itself, so calls can be chained. start() ends the chain by returning a TrackingHandler.
 */
package com.estimote.indoorsdk.api

import android.app.Notification

import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider

interface EstimoteIndoorOnlineTrackerLauncher {

    /**
     * The selector is a predicate over locations, such as one made by locationNamed or
     * locatonWithIdentifier.
     */
    fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean) : EstimoteIndoorOnlineTrackerLauncher

    fun trackAs(assetIdentifier: String) : EstimoteIndoorOnlineTrackerLauncher

    fun withPositionUpdateInterval(intervalMillis: Long) : EstimoteIndoorOnlineTrackerLauncher

    fun withOnOutsideLocation(action: () -> Unit) : EstimoteIndoorOnlineTrackerLauncher

    fun withScannerInForegroundService(notification: Notification): EstimoteIndoorOnlineTrackerLauncher

    fun withLocationPacketsProvider(provider: LocationPacketsSteamProvider) : EstimoteIndoorOnlineTrackerLauncher

    fun withErrorHandler(handler: (Throwable) -> Unit): EstimoteIndoorOnlineTrackerLauncher

    fun start() : TrackingHandler
}
