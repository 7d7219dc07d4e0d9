/*
 * Contract for one stage that maps a position to an adjusted position.
 */
package com.estimote.indoorsdk.algorithm.position

import com.estimote.indoorsdk.internals.models.LocationPosition

interface PositionFilter {
    fun filter(position: LocationPosition): LocationPosition
}
