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
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory

/**
 * A [ScanningIndoorLocationManager] with default [BluetoothScanner] builder, using
 * [EstimoteBluetoothScannerFactory].
 *
 * @param context Context.
 * @param notification A system notification object, used for the foreground scanning service.
 * @param location The current [Location].
 * @param cloudCredentials Account credentials used to connect to Estimote Cloud.
 * @param updateIntervalMillis Update interval passed to the created [IndoorLocationManager], in milliseconds.
 */
class DefaultForegroundScannerBuilder(
        private val context: Context,
        private val notification: Notification,
        private val location: Location,
        private val cloudCredentials: CloudCredentials,
        private val updateIntervalMillis: Long)
    : DefaultScannerBuilder {

    /**
     * --------------------------------------------------------------------------------------------------------------------------------------------------------------
     * Concrete DefaultForegroundScannerBuilder uses this variable to decide whether location updates will be send to cloud or not.
     * --------------------------------------------------------------------------------------------------------------------------------------------------------------
     */
    private var locationCloudUpdate = false

    /**
     * Assigned only in withLocationUpdateToCloud and read only when locationCloudUpdate is true,
     * so both may stay unset while cloud updates are off.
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
    override fun withLocationUpdateToCloud(endpoint: String, sessionId: String): DefaultForegroundScannerBuilder {
        // Calling this again overwrites both values, and nothing in this class sets the flag back
        // to false.
        this.locationCloudUpdate = true
        this.sessionId = sessionId
        this.endpoint = endpoint
        return this
    }

    /**
     * Creates a new [ScanningIndoorLocationManager] based on setting, passed in the builder.
     */
    override fun build(): ScanningIndoorLocationManager {
        // The plain manager gets the scanner first, then the cloud-update manager, if enabled,
        // wraps that result and is the object returned. Each call creates a fresh manager and a
        // fresh scanner.
        return wrapInCloudUpdateIfNeeded(wrapWithDefaultScanner(
                IndoorLocationManagerFactory()
                        .create(this.context, this.location, this.cloudCredentials, this.updateIntervalMillis)))
    }

    /**
     * Wraps around current IndoorLocationManager - setting [BluetoothScanner] to it.
     */
    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager): ScanningIndoorLocationManager {

        // This scanner is tied to a foreground service, which is why the builder needs the
        // notification given to its constructor.
        val bluetoothScanner = EstimoteBluetoothScannerFactory(this.context).getScannerWithForegroundService(this.notification)

        val indoorLocationManagerFactory = ScanningIndoorLocationManagerFactory()
        return indoorLocationManagerFactory.wrapIndoorLocationManagerWithDefaultScanner(bluetoothScanner, indoorLocationManager)
    }

    /**
     * Decides whether [AssetTrackingScanningIndoorLocationManager] needs to be returned.
     */
    private fun wrapInCloudUpdateIfNeeded(scanningIndoorLocationManager: ScanningIndoorLocationManager): ScanningIndoorLocationManager {
        // This check guards the lateinit reads below. Reading sessionId or endpoint without a
        // prior withLocationUpdateToCloud call would throw UninitializedPropertyAccessException.
        return if (locationCloudUpdate) {
            AssetTrackingScanningIndoorLocationManager(this.context, this.sessionId, this.endpoint, this.cloudCredentials, scanningIndoorLocationManager, this.location)
        } else {
            scanningIndoorLocationManager
        }
    }
}
