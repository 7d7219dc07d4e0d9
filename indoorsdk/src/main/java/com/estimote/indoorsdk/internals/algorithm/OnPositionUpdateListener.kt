package com.estimote.indoorsdk.internals.algorithm

import android.support.annotation.Keep

import com.estimote.indoorsdk.internals.models.LocalPositionUpdate

@Keep
interface OnPositionUpdateListener {
    /**
     * Fired in case that current position is in given location.
     */
    fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate)

    /**
     * Fired in case that current position is outside given location.
     */
    fun onPositionOutsideLocation(
            outOfLocationPositionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate
    )
}
