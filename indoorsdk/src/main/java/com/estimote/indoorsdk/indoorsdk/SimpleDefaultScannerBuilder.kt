/*
 * Follows the same three-step build as the foreground variant but takes a simple scanner from
 * EstimoteBluetoothScannerFactory, so no Notification is needed. Each build call creates a fresh
 * core manager and scanner, wraps the core with the scanner plus the logging flag and error
 * action, and adds the cloud-reporting wrapper only after withLocationUpdateToCloud. The flag and
 * the two strings it sets are the only mutable state and take effect only if set before build.
 */
package com.estimote.indoorsdk.indoorsdk

import android.content.Context

import com.estimote.indoorsdk.algorithm.AssetTrackingScanningIndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory

/**
 * Builds a manager with the simple Estimote scanner and no foreground service. The obstacles are
 * passed on to the core manager.
 */
class SimpleDefaultScannerBuilder(
        private val context: Context,
        private val location: Location,
        private val cloudCredentials: CloudCredentials,
        private val updateIntervalMillis: Long,
        private val loggingEnabled: Boolean,
        private val onErrorAction: (Throwable) -> Unit,
        private val obstacles: Array<out List<Point2D>>) : DefaultScannerBuilder {

    /**
     * Guards the lateinit fields: they are assigned only alongside this flag, so
     * wrapInCloudUpdateIfNeeded reads them only once they exist.
     */
    private var locationCloudUpdate: Boolean = false
    private lateinit var sessionId: String
    private lateinit var endpoint: String

    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): SimpleDefaultScannerBuilder {
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    override fun build(): ScanningIndoorLocationManager {
        // Obstacles go by name, so any parameters between the interval and obstacles keep their
        // defaults; an empty array adds no obstacles.
        val indoorLocationManager = IndoorLocationManagerFactory().create(context, location, cloudCredentials, updateIntervalMillis, obstacles = *obstacles)
        val scanningIndoorLocationManager = wrapWithDefaultScanner(indoorLocationManager, context)
        return wrapInCloudUpdateIfNeeded(scanningIndoorLocationManager)
    }

    /**
     * The context parameter shadows the property, and build passes that same property, so both
     * refer to one object.
     */
    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager, context: Context): ScanningIndoorLocationManager {
        val simpleScanner = EstimoteBluetoothScannerFactory(context).getSimpleScanner()
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(simpleScanner, indoorLocationManager, loggingEnabled, onErrorAction)
    }

    private fun wrapInCloudUpdateIfNeeded(indoorLocationManager: ScanningIndoorLocationManager): ScanningIndoorLocationManager {
        return if (!locationCloudUpdate) indoorLocationManager else
            AssetTrackingScanningIndoorLocationManager(context, sessionId, endpoint, cloudCredentials, indoorLocationManager, location)
    }
}
