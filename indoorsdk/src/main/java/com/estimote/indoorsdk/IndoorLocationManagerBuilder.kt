package com.estimote.indoorsdk

import android.app.Notification
import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.internal_plugins_api.cloud.CloudCredentials

/**
 * Builder for creating and configuring [IndoorLocationManager]
 * params are use for defaults scanners build in specifics classes
 *
 * @property location Estimote cloud location used for initialization
 * @property cloudCredentials Estimote cloud credentials used for connecting to Estimote cloud
 */
@Keep
class IndoorLocationManagerBuilder(
    private val context: Context,
    private val location: Location,
    private val cloudCredentials: CloudCredentials
) {

    /**
     * Used when withPositionUpdateInterval is never called. 1000 ms already passes the > 500 ms
     * check.
     */
    private var updateIntervalMillis: Long = 1000L
    /**
     * A no-op by default, so algorithm errors go unreported unless a callback is set.
     */
    private var onErrorAction: (Throwable) -> Unit = {}

    /**
     * Allows setting custom interval of full position calculation.
     *
     * @param intervalMillis - reflects interval / period on which position updates will be made by the [IndoorLocationManager].
     */
    fun withPositionUpdateInterval(intervalMillis: Long): IndoorLocationManagerBuilder {
        // The bound is exclusive, so 500 is rejected and 501 is accepted. The check throws before
        // assignment, so the earlier interval stays.
        if (intervalMillis <= 500L) {
            throw IllegalArgumentException("Position update interval should be > 500 milliseconds")
        }
        this.updateIntervalMillis = intervalMillis
        return this
    }

    /**
     * Allows setting callback to handle errors inside new indoor location builder
     *
     * @param onErrorAction a lambda that will notify the caller about all the errors that can happen inside the algorithm
     */
    fun withOnErrorAction(onErrorAction: (Throwable) -> Unit): IndoorLocationManagerBuilder {
        this.onErrorAction = onErrorAction
        return this
    }

    /**
     * Adds Estimote's default scanner implementation to the manager and returns a [SimpleDefaultScannerBuilder].
     */
    fun withDefaultScanner(): DefaultScannerBuilder {
        // The current interval and error callback are copied in now. Setters called on this
        // builder afterwards do not reach the returned builder, and logging is always off from
        // here.
        return SimpleDefaultScannerBuilder(
            context,
            location,
            cloudCredentials,
            updateIntervalMillis,
            false,
            onErrorAction
        )
    }

    /**
     * Returns [DefaultScannerBuilder] for further [IndoorLocationManager] configuration
     * Default scanner runs in a foreground service shown to the Android user
     * with the given notification.
     */
    fun withScannerInForegroundService(notification: Notification): DefaultScannerBuilder {
        // Same capture-at-call rule as withDefaultScanner: configure the interval and error
        // callback before calling this.
        return DefaultForegroundScannerBuilder(
                context,
                notification,
                location,
                cloudCredentials,
                updateIntervalMillis,
                false,
                onErrorAction
            )
    }

    /**
     * Creates [IndoorLocationManager] with self-supplied bluetooth scanner
     */
    fun build(): IndoorLocationManager {
        // onErrorAction is not passed here. It only reaches the default-scanner builders.
        return IndoorLocationManagerFactory().create(
            context,
            location,
            cloudCredentials,
            updateIntervalMillis
        )
    }
}
