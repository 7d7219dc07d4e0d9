package com.estimote.indoorsdk.indoorsdk

import android.app.Notification
import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location

/** Simple builder to create [IndoorLocationManager] */
@Keep class IndoorLocationManagerBuilder(
        private val context: Context,
        private val location: Location,
        private val cloudCredentials: CloudCredentials) {

    /**
     * The default of 1000 ms already passes the > 500 check in withPositionUpdateInterval.
     */
    private var updateIntervalMillis: Long = 1_000
    private var onErrorAction: (Throwable) -> Unit = {}
    private var obstacles: Array<out List<Point2D>> = emptyArray()

    /** Defines interval in which position should be obtained (must be > 500 millis). */
    fun withPositionUpdateInterval(intervalMillis: Long): IndoorLocationManagerBuilder {
        // Exactly 500 is rejected. When this throws, the previous interval stays in place.
        updateIntervalMillis = if (intervalMillis > 500) {
            intervalMillis
        } else {
            throw IllegalArgumentException("Position update interval should be > 500 milliseconds")
        }
        return this
    }

    /** Adds obstacles to this [IndoorLocationManager] */
    fun withObstacles(vararg obstacles: List<Point2D>): IndoorLocationManagerBuilder {
        // Replaces any earlier obstacles, and calling with no arguments clears them.
        this.obstacles = obstacles
        return this
    }

    fun withOnErrorAction(onErrorAction: (Throwable) -> Unit): IndoorLocationManagerBuilder {
        this.onErrorAction = onErrorAction
        return this
    }

    /**
     * Creates [DefaultScannerBuilder] builder which uses the simple Estimote
     * scanner (without foreground service).
     */
    fun withDefaultScanner(): DefaultScannerBuilder {
        // Values are captured at this call, so with* calls made afterwards don't reach the
        // returned builder.
        return SimpleDefaultScannerBuilder(context, location, cloudCredentials, updateIntervalMillis, false, onErrorAction, obstacles)
    }

    /**
     * Creates [DefaultScannerBuilder] builder which can create by default Estimote foreground
     * scanning service.
     */
    fun withScannerInForegroundService(notification: Notification): DefaultScannerBuilder {
        // Also captured now, including obstacles. Logging is off in both scanner builders.
        return DefaultForegroundScannerBuilder(context, notification, location, cloudCredentials,
                updateIntervalMillis, false, onErrorAction, obstacles)
    }

    fun build(): IndoorLocationManager {
        return IndoorLocationManagerFactory().create(context, location, cloudCredentials, updateIntervalMillis,
                obstacles = *obstacles)
    }
}
