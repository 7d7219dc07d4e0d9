/*
 * Collects tracking options through chained setters that each store a value and return the same
 * launcher, then passes them all to StartTrackingUseCase when start is called. Unset options keep
 * their defaults: a selector returning false, an error handler that ignores errors, a no-op
 * outside-location action, a 1000 ms interval, no notification and an empty asset identifier.
 * Since the fields are mutable, values set before one start call remain for later calls on the
 * same instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals

import android.app.Notification

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.usecase.StartTrackingUseCase

/**
 * fluent api
 */
internal class BaseEstimoteIndoorTrackerLauncher(private val statTrackingUseCase: StartTrackingUseCase) : EstimoteIndoorTrackerLauncher {

    /**
     * Returns false for every location until replaced through where.
     */
    private var locationSelector: ((EstimoteSimpleIndoorLocation) -> Boolean) = { false }
    private var errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler = object : EstimoteIndoorJavaInteroperability.IndoorErrorHandler {
        override fun onError(throwable: Throwable) {
        }
    }
    private var onOutsideLocation: (() -> Unit) = {}
    private var updateIntervalMillis: Long = 1000L
    private var notification: Notification? = null
    private var assetIdentifier: String = ""

    override fun trackAs(assetIdentifier: String): EstimoteIndoorTrackerLauncher {
        this.assetIdentifier = assetIdentifier
        return this
    }

    override fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): BaseEstimoteIndoorTrackerLauncher {
        this.locationSelector = locationSelector
        return this
    }

    override fun withErrorHandler(handler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler): BaseEstimoteIndoorTrackerLauncher {
        this.errorHandler = handler
        return this
    }

    override fun withOnOutsideLocation(action: () -> Unit): BaseEstimoteIndoorTrackerLauncher {
        this.onOutsideLocation = action
        return this
    }

    override fun withScannerInForegroundService(notification: Notification): BaseEstimoteIndoorTrackerLauncher {
        this.notification = notification
        return this
    }

    override fun withPositionUpdateInterval(intervalMillis: Long): BaseEstimoteIndoorTrackerLauncher {
        // Rejects 500 and below, so 500 throws while 501 is stored; on failure the previous
        // interval is kept.
        if (intervalMillis <= 500L) {
            throw IllegalArgumentException("Position update interval should be > 500 milliseconds")
        }
        this.updateIntervalMillis = intervalMillis
        return this
    }

    override fun start(): EstimoteIndoorJavaInteroperability.TrackingHandler {
        // Current field values are passed now, so setters called after start do not change
        // tracking already running.
        val stopTrackingAction = statTrackingUseCase.start(errorHandler,
                updateIntervalMillis,
                notification,
                locationSelector,
                assetIdentifier,
                onOutsideLocation)

        // Wraps the stop action returned by the use case in the Java-facing handler; stopTracking
        // simply invokes it.
        return object : EstimoteIndoorJavaInteroperability.TrackingHandler {
            override fun stopTracking() {
                stopTrackingAction()
            }
        }
    }
}
