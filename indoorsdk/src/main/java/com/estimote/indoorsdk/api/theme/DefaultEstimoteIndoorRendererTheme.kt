/*
 * Supplies fixed render styles for obstacles, zones, walls and anchors, with colors read from app
 * color resources through the given context. Every style is built once, when the object is
 * constructed, so the context must be able to resolve those resources at that moment.
 */
package com.estimote.indoorsdk.api.theme

import android.content.Context
import android.support.v4.content.ContextCompat
import com.estimote.indoorsdk.R
import com.estimote.indoorsdk.api.theme.EstimoteIndoorRendererTheme.LineStyle
import com.estimote.indoorsdk.api.theme.EstimoteIndoorRendererTheme.PointStyle
import com.estimote.indoorsdk.api.theme.EstimoteIndoorRendererTheme.PolygonStyle

class DefaultEstimoteIndoorRendererTheme(private val context: Context) : EstimoteIndoorRendererTheme {
    /**
     * ContextCompat returns a color int in ARGB form, matching the ARGB naming of the style
     * fields.
     */
    private fun color(resourceId: Int) = ContextCompat.getColor(context, resourceId)

    /**
     * All four polygon styles here use a stroke width of 0.
     */
    override val obstacleVisibleStyle = PolygonStyle(
        fillColorARGB = color(R.color.estimoteRendererPolygonFill),
        strokeColorARGB = color(R.color.estimoteRendererPolygonStroke),
        strokeWidth = 0f)

    override val obstacleNotVisibleStyle = PolygonStyle(
        fillColorARGB = color(R.color.estimoteRendererPolygonNotVisibleFill),
        strokeColorARGB = color(R.color.estimoteRendererPolygonNotVisibleStroke),
        strokeWidth = 0f)

    override val zoneOccupiedStyle = PolygonStyle(
        fillColorARGB = color(R.color.estimoteRendererZoneOccupiedFill),
        strokeColorARGB = color(R.color.estimoteRendererZoneOccupiedStroke),
        strokeWidth = 0f)

    override val zoneNotOccupiedStyle = PolygonStyle(
        fillColorARGB = color(R.color.estimoteRendererZoneNotOccupiedFill),
        strokeColorARGB = color(R.color.estimoteRendererZoneNotOccupiedStroke),
        strokeWidth = 0f)

    override val wallVisibleStyle = LineStyle(strokeColorARGB = color(R.color.estimoteRendererLineStroke), strokeWidth = 4f)

    /**
     * Hidden walls reuse the visible stroke color and only drop the width from 4 to 0.
     */
    override val wallNotVisibleStyle = LineStyle(strokeColorARGB = color(R.color.estimoteRendererLineStroke), strokeWidth = 0f)

    override val anchorVisibleStyle = PointStyle(alpha = 1f, width = 40f, height = 50f, iconResourceId = R.drawable.beacon_beetroot_small)

    /**
     * Hidden anchors keep their size and icon; only alpha falls from 1 to 0.
     */
    override val anchorNotVisibleStyle = PointStyle(alpha = 0f, width = 40f, height = 50f, iconResourceId = R.drawable.beacon_beetroot_small)
}
