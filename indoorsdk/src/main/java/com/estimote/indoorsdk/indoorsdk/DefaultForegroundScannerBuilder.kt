/*
 * Assembles a ScanningIndoorLocationManager whose Bluetooth scanner runs in a foreground service
 * shown with the given notification. build creates the core manager from the location,
 * credentials, interval and obstacles, then wraps it with that scanner. Only if
 * withLocationUpdateToCloud ran before build is the result wrapped once more in
 * AssetTrackingScanningIndoorLocationManager. The cloud flag and its two strings are the only
 * mutable state, shared by the setter and build.
 */
package com.estimote.indoorsdk.indoorsdk

import android.app.Notification
import android.content.Context

import com.estimote.indoorsdk.algorithm.AssetTrackingScanningIndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory

class DefaultForegroundScannerBuilder(
        private val context: Context,
        private val notification: Notification,
        private val location: Location,
        private val cloudCredentials: CloudCredentials,
        private val updateIntervalMillis: Long,
        private val loggingEnabled: Boolean,
        private val onErrorAction: (Throwable) -> Unit,
        private val obstacles: Array<out List<Point2D>>
) : DefaultScannerBuilder {

    /**
     * Set only by withLocationUpdateToCloud, together with both lateinit fields, so build reads
     * them only after they are assigned.
     */
    private var locationCloudUpdate: Boolean = false
    private lateinit var sessionId: String
    private lateinit var endpoint: String

    /**
     * A repeated call overwrites both values, so the last call before build wins; nothing clears
     * the flag again.
     */
    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): DefaultForegroundScannerBuilder {
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    override fun build(): ScanningIndoorLocationManager {
        // Passes true positionally before the obstacles spread as varargs, where the simple
        // builder names obstacles instead.
        val indoorLocationManager = IndoorLocationManagerFactory().create(context, location, cloudCredentials, updateIntervalMillis, true, *obstacles)
        val scanningIndoorLocationManager = wrapWithDefaultScanner(indoorLocationManager)
        // The cloud wrapper goes outermost, so it receives the scanner-wrapped manager.
        return wrapInCloudUpdateIfNeeded(scanningIndoorLocationManager)
    }

    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager): ScanningIndoorLocationManager {
        val foregroundScanner = EstimoteBluetoothScannerFactory(context).getScannerWithForegroundService(notification)
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(foregroundScanner, indoorLocationManager, loggingEnabled, onErrorAction)
    }

    private fun wrapInCloudUpdateIfNeeded(indoorLocationManager: ScanningIndoorLocationManager): ScanningIndoorLocationManager {
        return if (!locationCloudUpdate) indoorLocationManager else
            AssetTrackingScanningIndoorLocationManager(context, sessionId, endpoint, cloudCredentials, indoorLocationManager, location)
    }
}
