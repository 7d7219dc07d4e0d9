package com.estimote.indoorsdk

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
 * implementation (vs custom scanner) and can perform location position
 * updates to cloud.
 * Can also log Bluetooth scanning results.
 * Params are passed from [IndoorLocationManagerBuilder]
 *
 * @property location Estimote cloud location used for initialization
 * @property cloudCredentials Estimote cloud credentials used for connecting to Estimote cloud
 * @property updateIntervalMillis reflects interval / period on which position updates will be made by the [IndoorLocationManager].
 * @property loggingEnabled allows logging Bluetooth scanning results
 */
class SimpleDefaultScannerBuilder(
    private val context: Context,
    private val location: Location,
    private val cloudCredentials: CloudCredentials,
    private val updateIntervalMillis: Long,
    private val loggingEnabled: Boolean,
    private val onErrorAction: (Throwable) -> Unit
) : DefaultScannerBuilder {

    /**
     * Set only by withLocationUpdateToCloud. sessionId and endpoint are read only when this is
     * true, so skipping that call never touches them uninitialized.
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
    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): SimpleDefaultScannerBuilder {
        // A repeated call replaces the earlier endpoint and sessionId.
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    /**
     * Creates [ScanningIndoorLocationManager], wraps it with scanner and adds update to cloud wrapper if needed.
     */
    override fun build(): ScanningIndoorLocationManager {
        // Unlike the foreground variant, no trailing true argument is passed to create().
        val indoorLocationManager = IndoorLocationManagerFactory().create(
            context,
            location,
            cloudCredentials,
            updateIntervalMillis
        )

        // The scanner wraps first so the optional cloud wrapper sits outermost.
        val scanning = wrapWithDefaultScanner(indoorLocationManager, context)

        // returns either location update to cloud or scanning result
        return wrapInCloudUpdateIfNeeded(scanning)
    }

    /**
     * The context parameter shadows the property, and build() passes that same property in.
     */
    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager, context: Context): ScanningIndoorLocationManager {
        // A plain scanner with no foreground service, so no notification is needed.
        val bluetoothScanner = EstimoteBluetoothScannerFactory(context).simpleScanner

        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(
            bluetoothScanner,
            indoorLocationManager,
            loggingEnabled,
            onErrorAction
        )
    }

    /**
     * Without a cloud update request, the scanning manager is returned unchanged.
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
