/*
 * Wraps an IndoorLocationManager with a Bluetooth scan. Starting positioning starts the inner
 * manager and a low-latency Estimote Location scan whose packets are fed into it, and stopping
 * ends both. The scan handle is kept in a field so a restart or a stop can end the current scan
 * first.
 */
package com.estimote.indoorsdk.algorithm

import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.internal_plugins_api.scanning.ScanHandler

internal class ScanningEstimoteIndoorLocationManager(
        private val indoorLocationManager: IndoorLocationManager,
        private val bluetoothScanner: BluetoothScanner,
        private val logger: IndoorLogger,
        private val onErrorAction: (Throwable) -> Unit
) : ScanningIndoorLocationManager {

    private var estimoteLocationScanHandler: ScanHandler? = null

    override fun startPositioning() {
        // Stops any scan left from an earlier start, so repeated calls do not leave a second scan
        // running.
        stopScanning()

        indoorLocationManager.startPositioning()

        estimoteLocationScanHandler =
                bluetoothScanner.estimoteLocationScan()
                        .withLowLatencyPowerMode()
                        .withOnPacketFoundAction {
                            indoorLocationManager.onScannedLocationPackets(it)
                        }
                        .withOnScanErrorAction {
                            // A scan error stops the scan but not the inner manager, then reports
                            // the error to the callback.
                            stopScanning()

                            logger.error("EstimoteLocation scan error. Message: ${it.message}")
                            onErrorAction(it)
                        }
                        .start()
    }

    override fun stopPositioning() {
        stopScanning()

        indoorLocationManager.stopPositioning()
    }

    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        indoorLocationManager.setOnPositionUpdateListener(onPositionUpdateListener)
    }

    private fun stopScanning() {
        estimoteLocationScanHandler?.stop()
    }
}
