// Stand-in for the maker's Bluetooth scanner (com.estimote.scanning_plugin.api). The radio is a
// device that can't run here: the scanners this factory gives hand the program the packets that a
// run puts "on the air" with [EstimoteBluetoothScannerFactory.broadcast], and report the errors
// given to [EstimoteBluetoothScannerFactory.failScans].
package com.estimote.scanning_plugin.api

import android.app.Notification
import android.content.Context
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.estimote.internal_plugins_api.scanning.ScanHandler
import java.util.concurrent.CopyOnWriteArrayList

class EstimoteBluetoothScannerFactory(private val context: Context) {

    fun getSimpleScanner(): BluetoothScanner = AirScanner(null)

    fun getScannerWithForegroundService(notification: Notification): BluetoothScanner = AirScanner(notification)

    private class AirScanner(val notification: Notification?) : BluetoothScanner {
        override fun estimoteLocationScan(): BluetoothScanner.ScanBuilder<EstimoteLocation> = Scan()
    }

    private class Scan : BluetoothScanner.ScanBuilder<EstimoteLocation>, ScanHandler {
        var onPacket: (EstimoteLocation) -> Unit = {}
        var onError: (Throwable) -> Unit = {}

        override fun withLowLatencyPowerMode() = this
        override fun withOnPacketFoundAction(action: (EstimoteLocation) -> Unit) = apply { onPacket = action }
        override fun withOnScanErrorAction(action: (Throwable) -> Unit) = apply { onError = action }
        override fun start(): ScanHandler = apply { runningScans.add(this) }
        override fun stop() { runningScans.remove(this) }
    }

    companion object {
        private val runningScans = CopyOnWriteArrayList<Scan>()

        /** Puts a packet on the air: every running scan receives it. */
        @JvmStatic
        fun broadcast(packet: EstimoteLocation) = runningScans.forEach { it.onPacket(packet) }

        /** Makes every running scan report [error]. */
        @JvmStatic
        fun failScans(error: Throwable) = runningScans.forEach { it.onError(error) }
    }
}
