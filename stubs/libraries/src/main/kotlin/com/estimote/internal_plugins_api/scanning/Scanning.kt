// Stand-in for the maker's scanning plugin API (com.estimote.internal_plugins_api.scanning), which
// can't be had: the packets and the scanner interface that the SDK calls.
package com.estimote.internal_plugins_api.scanning

/** An Estimote Location packet, as a scan reports it. */
data class EstimoteLocation(val deviceId: String, val rssi: Int, val channel: Int)

data class MacAddress(val address: String)

/** A beacon packet identified by its MAC address. */
data class Beacon(val macAddress: MacAddress, val rssi: Int)

interface ScanHandler {
    fun stop()
}

interface BluetoothScanner {
    fun estimoteLocationScan(): ScanBuilder<EstimoteLocation>

    interface ScanBuilder<T> {
        fun withLowLatencyPowerMode(): ScanBuilder<T>
        fun withOnPacketFoundAction(action: (T) -> Unit): ScanBuilder<T>
        fun withOnScanErrorAction(action: (Throwable) -> Unit): ScanBuilder<T>
        fun start(): ScanHandler
    }
}
