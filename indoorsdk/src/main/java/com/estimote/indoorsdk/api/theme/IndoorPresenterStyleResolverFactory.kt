/*
 * Builds a stateful style resolver over a theme. Each event's name string is compared with enum
 * constant names. A match both returns the theme's style and records it as the last style for that
 * element kind. That record lives in the resolver instance and is shared by all elements of the
 * same kind, not kept per identifier.
 */
package com.estimote.indoorsdk.api.theme

class IndoorPresenterStyleResolverFactory {
    /**
     * Each call returns a new resolver with its own recorded styles, so separate callers do not
     * affect each other's fallbacks.
     */
    fun buildDefaultFromTheme(theme: EstimoteIndoorRendererTheme): EstimoteIndoorPresenterStyleResolver {

        // Unknown event names keep the style resolved last for that element kind.
        return object : EstimoteIndoorPresenterStyleResolver {
            /**
             * Before any recognised event, an unknown name falls back to the hidden or
             * not-occupied style read from the theme when the resolver was built.
             */
            private var lastKnownZoneStyle = theme.zoneNotOccupiedStyle
            private var lastKnownObstacleStyle = theme.obstacleNotVisibleStyle
            private var lastKnownWallStyle = theme.wallNotVisibleStyle
            private var lastKnownAnchorStyle = theme.anchorNotVisibleStyle

            override fun resolveZoneStyle(zoneEvent: ZoneEvent): EstimoteIndoorRendererTheme.PolygonStyle {
                return when (zoneEvent.eventName) {
                    // Matching is exact and case-sensitive on the enum name, so "occupied" or
                    // "Occupied" goes to the fallback branch instead.
                    ZoneEventName.OCCUPIED.name -> {
                        val style = theme.zoneOccupiedStyle
                        lastKnownZoneStyle = style
                        style
                    }
                    ZoneEventName.NOT_OCCUPIED.name -> {
                        val style = theme.zoneNotOccupiedStyle
                        lastKnownZoneStyle = style
                        style
                    }
                    else -> lastKnownZoneStyle
                }
            }

            override fun resolveObstacleStyle(obstacleEvent: ObstacleEvent): EstimoteIndoorRendererTheme.PolygonStyle {
                return when (obstacleEvent.eventName) {
                    ObstacleEventName.SHOW.name -> {
                        val style = theme.obstacleVisibleStyle
                        lastKnownObstacleStyle = style
                        style
                    }
                    ObstacleEventName.HIDE.name -> {
                        val style = theme.obstacleNotVisibleStyle
                        lastKnownObstacleStyle = style
                        style
                    }
                    else -> lastKnownObstacleStyle
                }
            }

            /**
             * Walls follow the same show, hide and fallback pattern as obstacles.
             */
            override fun resolveWallStyle(wallEvent: WallEvent): EstimoteIndoorRendererTheme.LineStyle {
                return when (wallEvent.eventName) {
                    WallEventName.SHOW.name -> {
                        val style = theme.wallVisibleStyle
                        lastKnownWallStyle = style
                        style
                    }
                    WallEventName.HIDE.name -> {
                        val style = theme.wallNotVisibleStyle
                        lastKnownWallStyle = style
                        style
                    }
                    else -> lastKnownWallStyle
                }
            }

            /**
             * Example: SHOW for anchor a1 returns anchorVisibleStyle; a later event named BLINK
             * for anchor a2 also returns anchorVisibleStyle, because the record is not keyed by
             * anchorIdentifier.
             */
            override fun resolveAnchorStyle(anchorEvent: AnchorEvent): EstimoteIndoorRendererTheme.PointStyle {
                return when (anchorEvent.eventName) {
                    AnchorEventName.SHOW.name -> {
                        val style = theme.anchorVisibleStyle
                        lastKnownAnchorStyle = style
                        style
                    }
                    AnchorEventName.HIDE.name -> {
                        val style = theme.anchorNotVisibleStyle
                        lastKnownAnchorStyle = style
                        style
                    }
                    else -> lastKnownAnchorStyle
                }
            }

        }
    }
}
