package com.estimote.indoorsdk.api.theme

/**
 * Event of obstacle appearance
 *
 * @param obstacleIdentifier obstacle identifier
 * @param eventName possible values are: [ObstacleEventName.SHOW] and [ObstacleEventName.HIDE]
 */
data class ObstacleEvent(val obstacleIdentifier: String, val eventName: String)
