/*
 * Builds an indoor location manager for one location and wraps it with the simple Bluetooth
 * scanner, with no foreground service and so no notification. build creates the bare manager, then
 * passes it to wrapWithDefaultScanner for the scanner wrapping.
 */
package com.estimote.indoorsdk

import android.content.Context

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.internal_plugins_api.cloud.CloudCredentials
import com.estimote.scanning_sdk.api.EstimoteBluetoothScannerFactory

class SimpleDefaultScannerBuilder(
    private val context: Context,
    private val location: Location,
    private val cloudCredentials: CloudCredentials,
    private val updateIntervalMillis: Long
) : DefaultScannerBuilder {

    override fun build(): ScanningIndoorLocationManager {
        val locationManager = IndoorLocationManagerFactory().create(context, location, cloudCredentials, updateIntervalMillis)
        // The context passed here is the constructor's own field, so the scanner and the manager
        // share one context.
        return wrapWithDefaultScanner(locationManager, context)
    }

    /**
     * The context parameter shadows the context field; build passes the field, so both are the
     * same.
     */
    private fun wrapWithDefaultScanner(indoorLocationManager: IndoorLocationManager, context: Context): ScanningIndoorLocationManager {
        val scanner = EstimoteBluetoothScannerFactory(context).simpleScanner
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(scanner, indoorLocationManager)
    }
}
