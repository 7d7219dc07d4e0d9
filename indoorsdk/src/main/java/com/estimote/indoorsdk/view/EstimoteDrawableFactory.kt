/*
 * Maps a beacon's LocationBeaconColor to the Android drawable resource ID used to draw it, and
 * supplies the IDs for an unknown-colour beacon and for the position marker. The functions live in
 * a companion object, so callers use them without an instance, and they return R.drawable integer
 * IDs rather than loaded images.
 */
package com.estimote.indoorsdk.view

import com.estimote.indoorsdk.R
import com.estimote.indoorsdk.internals.models.LocationBeaconColor
import com.estimote.indoorsdk.internals.models.LocationBeaconColor.*

class EstimoteDrawableFactory {
    companion object {
        /**
         * Any colour without its own branch reaches else and gets the unknown-colour resource.
         */
        fun getBeaconDrawable(beaconColor: LocationBeaconColor): Int {
            return when (beaconColor) {
                LEMON_TART ->
                    R.drawable.beacon_lemon_small
                CANDY_FLOSS ->
                    R.drawable.beacon_candy_small
                SWEET_BEETROOT ->
                    R.drawable.beacon_beetroot_small
                WHITE ->
                    R.drawable.beacon_white_small
                BLUEBERRY_PIE ->
                    R.drawable.beacon_blueberry_small
                MINT_COCKTAIL ->
                    R.drawable.beacon_mint_small
                TRANSPARENT ->
                    R.drawable.beacon_transparent_small
                BLACK ->
                    R.drawable.beacon_black_small
                ICY_MARSHMALLOW ->
                    R.drawable.beacon_icy_small
                GREY ->
                    R.drawable.beacon_grey_small
                else ->
                    return getUnknownColorBeaconDrawable()
            }
        }

        fun getUnknownColorBeaconDrawable(): Int {
            // This is the same resource as CANDY_FLOSS, so unknown-colour and candy floss beacons
            // look identical.
            return R.drawable.beacon_candy_small
        }

        fun getPositionDrawable(): Int {
            return R.drawable.avatar
        }
    }
}
