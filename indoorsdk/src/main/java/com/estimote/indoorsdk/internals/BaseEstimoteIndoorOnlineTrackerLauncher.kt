/*
 * Collects tracking settings through chained setters, each of which stores one value and returns
 * the same launcher, then passes them all to StartTrackingUseCase when start is called. Any
 * setting left unset keeps its field default: a selector that matches nothing, no-op handlers, a
 * 1000 ms interval, no notification, an empty asset identifier and no packet provider. Setters
 * must run before start to take effect. start wraps the stop function that the use case returns in
 * a TrackingHandler.
 */
package com.estimote.indoorsdk.internals

import android.app.Notification

import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.api.TrackingHandler
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.indoorsdk.internals.usecase.StartTrackingUseCase

/**
 * Responsible for creating asset tracking mechanism instance and to start it
 */
internal class BaseEstimoteIndoorOnlineTrackerLauncher(
        private val statTrackingUseCase: StartTrackingUseCase) : EstimoteIndoorOnlineTrackerLauncher {

    /**
     * Until where is called, this default rejects every location.
     */
    private var locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean = { false }
    private var errorHandler: (Throwable) -> Unit = {}
    private var onOutsideLocation: () -> Unit = { }
    private var updateIntervalMillis: Long = 1000L
    private var notification: Notification? = null
    /**
     * Stays empty until trackAs is called, and start passes it on unchanged.
     */
    private var assetIdentifier: String = ""
    /**
     * Stays null unless withLocationPacketsProvider is called, and the null is passed to the use
     * case as is.
     */
    private var locationPacketProvider: LocationPacketsSteamProvider? = null

    override fun trackAs(assetIdentifier: String): EstimoteIndoorOnlineTrackerLauncher {
        this.assetIdentifier = assetIdentifier
        return this
    }

    override fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): BaseEstimoteIndoorOnlineTrackerLauncher {
        this.locationSelector = locationSelector
        return this
    }

    override fun withErrorHandler(handler: (Throwable) -> Unit): BaseEstimoteIndoorOnlineTrackerLauncher {
        this.errorHandler = handler
        return this
    }

    override fun withOnOutsideLocation(action: () -> Unit): BaseEstimoteIndoorOnlineTrackerLauncher {
        this.onOutsideLocation = action
        return this
    }

    override fun withScannerInForegroundService(notification: Notification): BaseEstimoteIndoorOnlineTrackerLauncher {
        this.notification = notification
        return this
    }

    override fun withLocationPacketsProvider(provider: LocationPacketsSteamProvider): BaseEstimoteIndoorOnlineTrackerLauncher {
        this.locationPacketProvider = provider
        return this
    }

    override fun withPositionUpdateInterval(intervalMillis: Long): BaseEstimoteIndoorOnlineTrackerLauncher {
        // For example, 500 throws and 501 is accepted; the 1000 ms default never goes through this
        // check.
        if (intervalMillis <= 500L) {
            throw IllegalArgumentException("Position update interval should be > 500 milliseconds")
        }
        this.updateIntervalMillis = intervalMillis
        return this
    }

    /**
     * Starts tracking and returns a handler that stops it.
     */
    override fun start(): TrackingHandler {
        // Arguments are positional, so their order must match StartTrackingUseCase.start; the
        // function it returns is the only way to stop this tracking.
        val stopUseCase =
                statTrackingUseCase.start(
                        errorHandler,
                        updateIntervalMillis,
                        notification,
                        locationSelector,
                        assetIdentifier,
                        locationPacketProvider,
                        onOutsideLocation
                )
        return object : TrackingHandler {
            override fun stopTracking() {
                // Every stopTracking call invokes the same stop function captured by this start
                // call.
                stopUseCase.invoke()
            }
        }
    }
}
