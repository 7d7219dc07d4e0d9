/*
 * Contract for a positioning engine that is started and stopped, is fed scanned location packets,
 * and reports positions.
 */
package com.estimote.indoorsdk.internals.algorithm

import android.support.annotation.Keep

import com.estimote.internal_plugins_api.scanning.EstimoteLocation

@Keep
interface IndoorLocationManager {
    fun startPositioning()

    fun stopPositioning()

    fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener)

    fun onScannedLocationPackets(estimoteLocationPacket: EstimoteLocation)
}
