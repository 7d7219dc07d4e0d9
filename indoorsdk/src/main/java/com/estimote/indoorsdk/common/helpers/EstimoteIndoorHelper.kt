/*
 * Connects an indoor location manager to a location view by installing a position listener on the
 * manager. Updates that fall outside the location hide the drawn position, and each in-location
 * update redraws the position on the view.
 */
package com.estimote.indoorsdk.common.helpers

import android.support.annotation.Keep

import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.OnPositionUpdateListener
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.view.IndoorLocationView

@Keep
class EstimoteIndoorHelper {

    /**
     * Also kept from shrinking, so the companion entry point can still be reached by name.
     */
    @Keep
    companion object {
        fun setupIndoorPositioning(indoorLocationManager: IndoorLocationManager,
                                   indoorLocationView: IndoorLocationView) {
            indoorLocationManager.setOnPositionUpdateListener(object : OnPositionUpdateListener {
                override fun onPositionOutsideLocation(outOfLocationPositionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate) {
                    indoorLocationView.hidePosition()
                }

                override fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate) {
                    indoorLocationView.updatePosition(positionUpdate)
                }
            })
        }
    }
}
