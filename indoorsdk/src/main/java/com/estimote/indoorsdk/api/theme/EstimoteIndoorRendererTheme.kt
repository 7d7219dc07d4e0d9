/*
 * Declares the styles a theme provides: one shown and one hidden (or occupied and not occupied)
 * variant for each element kind.
 */
package com.estimote.indoorsdk.api.theme

interface EstimoteIndoorRendererTheme {

    data class PolygonStyle(val fillColorARGB: Int, val strokeColorARGB: Int, val strokeWidth: Float) {
        companion object
    }

    data class LineStyle(val strokeColorARGB: Int, val strokeWidth: Float) {
        companion object
    }

    /**
     * Alpha scales the icon's opacity; the default theme uses 1 to show an anchor and 0 to hide
     * it.
     */
    data class PointStyle(val alpha: Float, val width: Float, val height: Float, val iconResourceId: Int)

    val obstacleVisibleStyle: PolygonStyle

    val obstacleNotVisibleStyle: PolygonStyle

    val zoneOccupiedStyle: PolygonStyle

    val zoneNotOccupiedStyle: PolygonStyle

    val wallVisibleStyle: LineStyle

    val wallNotVisibleStyle: LineStyle

    val anchorVisibleStyle: PointStyle

    val anchorNotVisibleStyle: PointStyle
}
