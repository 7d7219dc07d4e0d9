/*
 * Callback for position results, with one method for positions inside the location and one for
 * positions outside it.
 */
package com.estimote.indoorsdk.algorithm

import android.support.annotation.Keep
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate

@Keep
interface OnPositionUpdateListener {

    fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate)

    fun onPositionOutsideLocation(outOfLocationPositionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate)
}
