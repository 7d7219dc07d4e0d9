/*
 * Builds a location manager whose Bluetooth scanner runs inside a foreground service that shows
 * the given notification. build first creates a bare IndoorLocationManager from the location,
 * credentials and update interval. The private extension then pairs that manager with a scanner,
 * and passes on the logging flag and the error callback. All settings are fixed at construction,
 * so calling build again constructs new factory objects with the same inputs.
 */
package com.estimote.indoorsdk

import android.app.Notification
import android.content.Context

import com.estimote.indoorsdk_module.algorithm.IndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.IndoorLocationManagerFactory
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManagerFactory
import com.estimote.indoorsdk_module.cloud.CloudCredentials
import com.estimote.indoorsdk_module.cloud.Location
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory

/**
 * Receives its values from IndoorLocationManagerBuilder as they were when
 * withScannerInForegroundService was called.
 */
internal class DefaultForegroundScannerBuilder(private val context: Context,
                                               private val notification: Notification,
                                               private val location: Location,
                                               private val cloudCredentials: CloudCredentials,
                                               private val updateIntervalMillis: Long,
                                               private val loggingEnabled: Boolean,
                                               private val onErrorAction: (Throwable) -> Unit) : DefaultScannerBuilder {

    /**
     * The order matters: the bare manager must exist before it can be wrapped, because the
     * extension uses it as this.
     */
    override fun build(): ScanningIndoorLocationManager =
            IndoorLocationManagerFactory()
                    .create(context, location, cloudCredentials, updateIntervalMillis)
                    .wrapWithDefaultScanner()

    /**
     * Runs as an extension so the freshly created manager is the receiver, while the builder's own
     * fields stay reachable.
     */
    private fun IndoorLocationManager.wrapWithDefaultScanner(): ScanningIndoorLocationManager {
        // The notification is needed only here; it is what separates this builder from
        // SimpleDefaultScannerBuilder.
        val bluetoothScanner =
                EstimoteBluetoothScannerFactory(context).getScannerWithForegroundService(notification)

        // The wrapper gets every error through onErrorAction; by default that callback ignores it.
        return ScanningIndoorLocationManagerFactory().wrapIndoorLocationManagerWithDefaultScanner(
                scanner = bluetoothScanner,
                indoorLocationManager = this,
                loggingEnabled = loggingEnabled,
                onError = onErrorAction
        )
    }
}
