/*
 * Public contract for starting and stopping positioning and registering the position-update
 * listener.
 */
package com.estimote.indoorsdk.internals.algorithm

import android.support.annotation.Keep

@Keep
interface ScanningIndoorLocationManager {
    fun startPositioning()

    fun stopPositioning()

    fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener)
}
