package com.estimote.indoorsdk.algorithm

import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk.cloud.Location

@Keep
class IndoorLocationManagerBuilder (
        private val context: Context,
        private val location: Location) {

    /**
     * Used whenever withPositionUpdateInterval is never called.
     */
    private var updateIntervalMillis: Long = 500L

    /**
     * Sets a custom time interval between position update callbacks.
     *
     * @param intervalMillis Interval time. Must be greater than 500 milliseconds.
     * @return Builder for the IndoorLocationManager. Allows for fluid creation of an IndoorLocationManager.
     */
    fun withPositionUpdateInterval(intervalMillis: Long): IndoorLocationManagerBuilder {
        // Rejects 500 and below with IllegalArgumentException, leaving the previous interval
        // unchanged.
        require(intervalMillis > 500, {"Position update interval should be > 500 milliseconds"})
        updateIntervalMillis = intervalMillis
        return this
    }

    /**
     * Configure Indoor Location with the default scanner.
     *
     * @return [DefaultScannerBuilder] to finish configuration for the default scanner before
     * creating the [IndoorLocationManager]
     */
    fun withDefaultScanner(): DefaultScannerBuilder {
        // The interval is copied now, so later withPositionUpdateInterval calls don't affect the
        // returned builder.
        return DefaultScannerBuilderImpl(context, location, updateIntervalMillis)
    }

    fun build(): IndoorLocationManager {
        return IndoorLocationManagerFactory().create(context, location, updateIntervalMillis)
    }
}
