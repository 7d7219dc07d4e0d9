/*
 * Contract for a stage that maps one position to a filtered position.
 */
package com.estimote.indoorsdk.internals.algorithm.position

import com.estimote.indoorsdk.internals.models.LocationPosition

interface PositionFilter {
    fun filter(position: LocationPosition): LocationPosition
}
