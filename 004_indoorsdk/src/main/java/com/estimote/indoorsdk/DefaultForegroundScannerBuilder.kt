/*
 * Builds an indoor location manager for one location, using the given cloud credentials and update
 * interval, then wraps it with a Bluetooth scanner run through a foreground service. build first
 * creates the bare manager and then hands it to wrapWithDefaultScanner, which attaches the scanner
 * and returns the combined ScanningIndoorLocationManager.
 */
package com.estimote.indoorsdk

import android.app.Notification
import android.content.Context

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.internal_plugins_api.cloud.CloudCredentials
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory

class DefaultForegroundScannerBuilder(
    private val context: Context,
    private val notification: Notification,
    private val location: Location,
    private val cloudCredentials: CloudCredentials,
    private val updateIntervalMillis: Long
) : DefaultScannerBuilder {

    override fun build(): ScanningIndoorLocationManager {
        val locationManager = IndoorLocationManagerFactory().create(context, location, cloudCredentials, updateIntervalMillis)
        return wrapWithDefaultScanner(locationManager)
    }

    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager): ScanningIndoorLocationManager {
        // The notification passed to the constructor is used only here, for the scanner that runs
        // under a foreground service.
        val scanner = EstimoteBluetoothScannerFactory(context).getScannerWithForegroundService(notification)
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(scanner, indoorLocationManager)
    }
}
