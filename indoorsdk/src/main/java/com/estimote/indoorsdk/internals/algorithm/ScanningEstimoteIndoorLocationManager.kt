/*
 * Connects a positioning engine to a packet stream. startPositioning clears any earlier
 * subscription, starts the engine, then feeds it every scanned packet. stopPositioning cancels the
 * subscription before stopping the engine. A stream error stops scanning and is passed to
 * onErrorAction. The nested provider builds that stream from a Bluetooth scanner.
 */
package com.estimote.indoorsdk.internals.algorithm

import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.ScanHandler
import com.wafel.skald.api.createLogger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class ScanningEstimoteIndoorLocationManager(
    private val indoorLocationManager: IndoorLocationManager,
    private val locationPacketsSteamProvider: LocationPacketsSteamProvider,
    private val onErrorAction: (Throwable) -> Unit
) : ScanningIndoorLocationManager {

    private val logger = createLogger(this::class.java)

    private var estimoteLocationScanHandler: ScanHandler? = null
    private var packetStreamDisposable: Disposable? = null

    override fun startPositioning() {
        logger.debug("Starting positioning....")
        // Clearing first means a repeated start does not leave an older subscription still feeding
        // packets.
        stopScanning()
        indoorLocationManager.startPositioning()
        // The engine is already started here, so the first packet delivered finds it running.
        packetStreamDisposable = locationPacketsSteamProvider.buildLocationPacketStream()
                .subscribe(
                        { indoorLocationManager.onScannedLocationPackets(it) },
                        { error ->
                            stopScanning()
                            logger.error("Error occurred while scanning: $error")
                            onErrorAction(error)
                        }
                )
    }

    override fun stopPositioning() {
        stopScanning()

        indoorLocationManager.stopPositioning()
    }

    private fun stopScanning() {
        estimoteLocationScanHandler?.stop()
        // For the local provider, disposing triggers the emitter's cancellable, which stops the
        // Bluetooth scan.
        packetStreamDisposable?.dispose()
    }

    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        indoorLocationManager.setOnPositionUpdateListener(onPositionUpdateListener)
    }


    class LocalScannerBasedLocationPacketsSteamProvider(
            private val bluetoothScanner: BluetoothScanner
    ) : LocationPacketsSteamProvider {

        override fun buildLocationPacketStream(): Observable<EstimoteLocation> {
            // Each subscription starts its own low-latency scan. Found packets become onNext and
            // scan errors become onError.
            return Observable.create { emitter ->
                val scanHandler = bluetoothScanner
                        .estimoteLocationScan()
                        .withLowLatencyPowerMode()
                        .withOnPacketFoundAction { emitter.onNext(it) }
                        .withOnScanErrorAction { emitter.onError(it) }
                        .start()

                // Ties the scan's lifetime to the subscription, so dispose stops the scanner.
                emitter.setCancellable { scanHandler.stop() }
            }
        }
    }
}
