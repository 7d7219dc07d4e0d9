package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.paths.Path

/**
 * Presents an indoor location with its layers and assets.
 */
interface EstimoteIndoorLocationPresenter {
    /**
     * Starts presentation of an indoor location
     */
    fun start()

    /**
     * Stops presentation and its services
     */
    fun stop()

    fun showPositionOf(predicate: (Asset) -> Boolean)

    fun highlightAsset(predicate: (Asset) -> Boolean)

    fun showObstacles()

    fun hideObstacles()

    fun showAnchors()

    fun hideAnchors()

    fun showWalls()

    fun hideWalls()

    fun updatePosition(path: Path)

    /**
     * Filters assets on map by profile attribute.
     */
    fun filterAssetsByProfileAttribute(attributeValue: String)

    /**
     * Equality and hashing use both identifier and name, so assets differing only by name are not
     * equal.
     */
    data class Asset(
            val identifier: String,
            val name: String
    )
}
