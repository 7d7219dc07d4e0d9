/*
 * Turns a zone, obstacle, wall or anchor event into the style the renderer should apply to that
 * element, with one method per element kind.
 */
package com.estimote.indoorsdk.api.theme

interface EstimoteIndoorPresenterStyleResolver {
    fun resolveZoneStyle(zoneEvent: ZoneEvent): EstimoteIndoorRendererTheme.PolygonStyle

    fun resolveObstacleStyle(obstacleEvent: ObstacleEvent): EstimoteIndoorRendererTheme.PolygonStyle

    fun resolveWallStyle(wallEvent: WallEvent): EstimoteIndoorRendererTheme.LineStyle

    fun resolveAnchorStyle(anchorEvent: AnchorEvent): EstimoteIndoorRendererTheme.PointStyle
}
