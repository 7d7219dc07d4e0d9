/*
 * Wraps an existing IndoorLocationManager with a Bluetooth scanner through a Dagger scanner
 * component and returns it as a ScanningIndoorLocationManager. It uses the same pattern as the
 * other factory: inject(this) fills the field, which is then returned.
 */
package com.estimote.indoorsdk.algorithm

import android.support.annotation.Keep

import com.estimote.indoorsdk.dagger.indoor_manager.DaggerScannerComponent
import com.estimote.indoorsdk.dagger.indoor_manager.ScanningModule
import com.estimote.internal_plugins_api.scanning.BluetoothScanner

import javax.inject.Inject

@Keep
class ScanningIndoorLocationManagerFactory {
    /**
     * A lateinit field that is set only by wrapIndoorLocationManagerWithDefaultScanner. Each call
     * replaces it.
     */
    @Inject
    internal lateinit var scanningIndoorLocationManagerWrapper: ScanningEstimoteIndoorLocationManager

    /**
     * The scanner, the manager, the logging flag and onErrorAction all pass unchanged into
     * ScanningModule.
     */
    fun wrapIndoorLocationManagerWithDefaultScanner(
        bluetoothScanner: BluetoothScanner,
        indoorLocationManager: IndoorLocationManager,
        loggingEnabled: Boolean = false,
        onErrorAction: (Throwable) -> Unit
    ): ScanningIndoorLocationManager {
        DaggerScannerComponent.builder()
            .scanningModule(
                ScanningModule(
                    bluetoothScanner = bluetoothScanner,
                    indoorLocationManager = indoorLocationManager,
                    loggingEnabled = loggingEnabled,
                    onErrorAction = onErrorAction
                )
            )
            .build()
            .inject(this)
        return scanningIndoorLocationManagerWrapper
    }
}
