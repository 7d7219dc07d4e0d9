/*
 * Fluent builder that collects an update interval and an error callback. It then either builds a
 * bare IndoorLocationManager or passes those settings to a scanner builder. The scanner methods
 * copy the current values when they are called, so the with* setters must come first. A later
 * setter call does not change a scanner builder that was already returned. Both scanner paths
 * always turn logging off.
 */
package com.estimote.indoorsdk

import android.app.Notification
import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.CloudCredentials
import com.estimote.indoorsdk_module.cloud.Location

@Keep
class IndoorLocationManagerBuilder(
        private val context: Context,
        private val location: Location,
        private val cloudCredentials: CloudCredentials
) {

    /**
     * Default of 1000 ms, used when withPositionUpdateInterval is never called.
     */
    private var updateIntervalMillis = 1000L

    /**
     * The default callback does nothing, so errors are dropped unless the caller sets one.
     */
    private var onErrorAction: (Throwable) -> Unit = {}

    /**
     * Sets the position update interval.
     *
     * @param intervalMillis in millis; must be greater than 500
     * @return [IndoorLocationManagerBuilder]
     */
    fun withPositionUpdateInterval(intervalMillis: Long): IndoorLocationManagerBuilder {
        // The bound is exclusive: 500 throws and 501 is accepted. A rejected value leaves the
        // earlier interval in place.
        if (intervalMillis <= 500) {
            throw IllegalArgumentException("Position update interval should be > 500 milliseconds")
        }
        this.updateIntervalMillis = intervalMillis

        return this
    }

    fun withOnErrorAction(onErrorAction: (Throwable) -> Unit): IndoorLocationManagerBuilder {
        this.onErrorAction = onErrorAction

        return this
    }

    /**
     * Returns a builder that uses the plain scanner and needs no notification.
     */
    fun withDefaultScanner(): DefaultScannerBuilder {
        return SimpleDefaultScannerBuilder(
                context,
                location,
                cloudCredentials,
                updateIntervalMillis,
                loggingEnabled = false,
                onErrorAction = onErrorAction)
    }

    /**
     * Same as withDefaultScanner, except the scanner runs in a foreground service that shows this
     * notification.
     */
    fun withScannerInForegroundService(notification: Notification): DefaultScannerBuilder {
        return DefaultForegroundScannerBuilder(
                context,
                notification,
                location,
                cloudCredentials,
                updateIntervalMillis,
                loggingEnabled = false,
                onErrorAction = onErrorAction)
    }

    /**
     * Gives a manager with no scanner wrapped around it, unlike the two scanner builders; the
     * stored error callback is not used on this path.
     */
    fun build(): IndoorLocationManager =
            IndoorLocationManagerFactory()
                    .create(
                            context = context,
                            location = location,
                            cloudCredentials = cloudCredentials,
                            updateIntervalMillis = updateIntervalMillis)
}
