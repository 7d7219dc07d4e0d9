/*
 * Start, stop and listener contract for positioning that drives its own scanning.
 */
package com.estimote.indoorsdk.algorithm

import android.support.annotation.Keep

@Keep
interface ScanningIndoorLocationManager {

    fun startPositioning()

    fun stopPositioning()

    fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener)
}
