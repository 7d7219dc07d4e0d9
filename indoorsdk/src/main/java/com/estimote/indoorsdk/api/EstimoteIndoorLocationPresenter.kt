/*
 * Drives an indoor location map display: start and stop, zone event handling, showing or hiding
 * obstacles, anchors and walls, and asset filtering.
 */
package com.estimote.indoorsdk.api

import com.estimote.indoorsdk.api.theme.ZoneEvent

interface EstimoteIndoorLocationPresenter {

    data class ZoneConfiguration(
        val visible: Boolean,
        val showOccupancy: Boolean,
        val styleId: Int
    )

    fun start()

    fun stop()

    fun handleZoneEvent(event: ZoneEvent)

    fun showObstacles()

    fun hideObstacles()

    fun showAnchors()

    fun hideAnchors()

    fun showWalls()

    fun hideWalls()

    fun filterAssetsByProfileAttribute(attributeValue: String)

    data class Asset(
        val identifier: String,
        val name: String
    )
}
