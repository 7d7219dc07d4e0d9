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
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory

/**
 * A [ScanningIndoorLocationManager] with default [BluetoothScanner] builder, using
 * [EstimoteBluetoothScannerFactory].
 *
 * @param context Context.
 * @param location The current [Location].
 * @param cloudCredentials Account credentials used to connect to Estimote Cloud.
 * @param updateIntervalMillis Update interval passed to the created [IndoorLocationManager], in milliseconds.
 */
class SimpleDefaultScannerBuilder(
        private val context: Context,
        private val location: Location,
        private val cloudCredentials: CloudCredentials,
        private val updateIntervalMillis: Long)
    : DefaultScannerBuilder {

    /**
     * --------------------------------------------------------------------------------------------------------------------------------------------------------------
     * Concrete SimpleDefaultScannerBuilder uses this variable to decide whether location updates will be send to cloud or not.
     * --------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    private var locationCloudUpdate = false

    /**
     * Assigned only in withLocationUpdateToCloud and read only behind the locationCloudUpdate
     * check, so both may stay unset while cloud updates are off.
     */
    private lateinit var sessionId: String
    private lateinit var endpoint: String

    /**
     * Enables sending the user's position to Estimote Cloud
     * next to the standard [ScanningIndoorLocationManager].
     *
     * @param endpoint Endpoint the location updates are sent to.
     * @param sessionId Session identifier used for the location updates.
     */
    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): SimpleDefaultScannerBuilder {
        // Repeated calls overwrite both values, and the flag is never reset to false within this
        // class.
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    /**
     * Creates a new [ScanningIndoorLocationManager] based on setting, passed in the builder.
     */
    override fun build(): ScanningIndoorLocationManager {
        // The manager is wrapped with the scanner first and then, optionally, with cloud updates,
        // so the cloud-update manager is returned outermost. The context passed here is the same
        // one this builder holds.
        return wrapInCloudUpdateIfNeeded(wrapWithDefaultScanner(
                IndoorLocationManagerFactory()
                        .create(this.context, this.location, this.cloudCredentials, this.updateIntervalMillis),
                this.context))
    }

    /**
     * Wraps around current IndoorLocationManager - setting [BluetoothScanner] to it.
     */
    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager, context: Context): ScanningIndoorLocationManager {

        // Unlike the foreground builder, this scanner is obtained without any notification.
        val bluetoothScanner = EstimoteBluetoothScannerFactory(context).simpleScanner

        val indoorLocationManagerFactory = ScanningIndoorLocationManagerFactory()
        return indoorLocationManagerFactory.wrapIndoorLocationManagerWithDefaultScanner(bluetoothScanner, indoorLocationManager)
    }

    /**
     * Decides whether [AssetTrackingScanningIndoorLocationManager] needs to be returned.
     */
    private fun wrapInCloudUpdateIfNeeded(scanningIndoorLocationManager: ScanningIndoorLocationManager): ScanningIndoorLocationManager {
        // Without this check, the lateinit sessionId and endpoint would be read unset and throw
        // UninitializedPropertyAccessException.
        return if (locationCloudUpdate) {
            AssetTrackingScanningIndoorLocationManager(this.context, this.sessionId, this.endpoint, this.cloudCredentials, scanningIndoorLocationManager, this.location)
        } else {
            scanningIndoorLocationManager
        }
    }
}
