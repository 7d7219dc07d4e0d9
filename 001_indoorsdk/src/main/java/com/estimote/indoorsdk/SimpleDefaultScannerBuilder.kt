/*
 * Builds a location manager paired with the plain Bluetooth scanner, which needs no foreground
 * service or notification. build creates a bare IndoorLocationManager from the location,
 * credentials and interval. The extension then wraps it with the scanner, together with the
 * logging flag and error callback. It follows the same steps as DefaultForegroundScannerBuilder,
 * and only the scanner factory call differs.
 */
package com.estimote.indoorsdk

import android.content.Context

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.CloudCredentials
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory

/**
 * Its values come from IndoorLocationManagerBuilder.withDefaultScanner, which always passes
 * loggingEnabled as false.
 */
internal class SimpleDefaultScannerBuilder(private val context: Context,
                                           private val location: Location,
                                           private val cloudCredentials: CloudCredentials,
                                           private val updateIntervalMillis: Long,
                                           private val loggingEnabled: Boolean,
                                           private val onErrorAction: (Throwable) -> Unit) : DefaultScannerBuilder {

    /**
     * Wrapping needs the finished manager as its receiver, so creation comes first.
     */
    override fun build(): ScanningIndoorLocationManager =
        IndoorLocationManagerFactory()
                .create(context, location, cloudCredentials, updateIntervalMillis)
                .wrapWithDefaultScanner(context)

    /**
     * Wraps [IndoorLocationManager] with the default BLE scanner, using the simple scanner.
     */
    private fun IndoorLocationManager.wrapWithDefaultScanner(context: Context): ScanningIndoorLocationManager {
        // Nothing here keeps this scanner in the foreground.
        val bluetoothScanner = EstimoteBluetoothScannerFactory(context).getSimpleScanner()

        // The wrapper pairs this manager with the scanner and sends its errors to onErrorAction.
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(
                scanner = bluetoothScanner,
                indoorLocationManager = this,
                loggingEnabled = loggingEnabled,
                onError = onErrorAction
        )
    }

}
