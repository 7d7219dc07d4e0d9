/*
 * Builds ObstacleEvent values whose eventName is this constant's name, SHOW or HIDE.
 */
package com.estimote.indoorsdk.api.theme

/**
 * Obstacle occurrence event
 */
enum class ObstacleEventName {
    SHOW,
    HIDE;

    fun toEvent(obstacleIdentifier: String) =
            ObstacleEvent(obstacleIdentifier, this.name)
}
