package com.estimote.indoorsdk

import android.app.Notification
import android.content.Context

import com.estimote.indoorsdk_module.algorithm.AssetTrackingScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.internal_plugins_api.cloud.CloudCredentials
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory

/**
 * Wraps [IndoorLocationManager] with Estimote's [BluetoothScanner]
 * implementation (vs custom scanner) running in a foreground service
 * and can perform location position updates to cloud.
 * Can also log Bluetooth scanning results.
 * Params are passed from [IndoorLocationManagerBuilder]
 *
 * @property location Estimote cloud location used for initialization
 * @property cloudCredentials Estimote cloud credentials used for connecting to Estimote cloud
 * @property updateIntervalMillis reflects interval / period on which position updates will be made by the [IndoorLocationManager].
 * @property loggingEnabled allows logging Bluetooth scanning results
 */
class DefaultForegroundScannerBuilder(
    private val context: Context,
    private val notification: Notification,
    private val location: Location,
    private val cloudCredentials: CloudCredentials,
    private val updateIntervalMillis: Long,
    private val loggingEnabled: Boolean,
    private val onErrorAction: (Throwable) -> Unit
) : DefaultScannerBuilder {

    /**
     * Set only by withLocationUpdateToCloud. The lateinit fields below are read only when this is
     * true, so a build without that call never touches them uninitialized.
     */
    private var locationCloudUpdate = false
    private lateinit var sessionId: String
    private lateinit var endpoint: String

    /**
     * Allows sending locations to the cloud.
     *
     * @param endpoint a URL to the endpoint to which calculated positions will be sent in the asset tracking API format
     * @param sessionId a session ID which will be preserved in the sent coordinates.
     */
    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): DefaultForegroundScannerBuilder {
        // Calling this again overwrites the earlier endpoint and sessionId, so the last call wins.
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    /**
     * Creates [ScanningIndoorLocationManager], wraps it with scanner and adds update to cloud wrapper if needed.
     */
    override fun build(): ScanningIndoorLocationManager {
        // This is the only builder shown that passes the trailing true to create(). The factory
        // defines what it means.
        val indoorLocationManager = IndoorLocationManagerFactory().create(
            context,
            location,
            cloudCredentials,
            updateIntervalMillis,
            true)

        // The scanner wraps the core manager first. This lets the cloud wrapper, when present, be
        // the outermost layer around the scanning manager.
        val scanning = wrapWithDefaultScanner(indoorLocationManager)

        // returns either location update to cloud or scanning result
        return wrapInCloudUpdateIfNeeded(scanning)
    }

    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager): ScanningIndoorLocationManager {
        // Each build() makes a new scanner that runs in a foreground service shown with the given
        // notification.
        val bluetoothScanner = EstimoteBluetoothScannerFactory(context).getScannerWithForegroundService(notification)

        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(
            bluetoothScanner,
            indoorLocationManager,
            loggingEnabled,
            onErrorAction
        )
    }

    /**
     * With no cloud update requested, the scanning manager is returned unwrapped.
     */
    private fun wrapInCloudUpdateIfNeeded(scanningManager: ScanningIndoorLocationManager) =
        if (locationCloudUpdate) {
            AssetTrackingScanningIndoorLocationManager(
                context,
                sessionId,
                endpoint,
                cloudCredentials,
                scanningManager,
                location
            )
        } else scanningManager
}
