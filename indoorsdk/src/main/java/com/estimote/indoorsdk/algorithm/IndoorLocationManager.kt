package com.estimote.indoorsdk.algorithm

import android.support.annotation.Keep
import com.estimote.internal_plugins_api.scanning.EstimoteLocation

/** Provides indoor positioning based on scanned Estimote Location packets. */
@Keep
interface IndoorLocationManager {

    fun startPositioning()

    fun stopPositioning()

    fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener)

    /**
     * Called once for every packet the scan finds.
     */
    fun onScannedLocationPackets(estimoteLocationPacket: EstimoteLocation)
}
