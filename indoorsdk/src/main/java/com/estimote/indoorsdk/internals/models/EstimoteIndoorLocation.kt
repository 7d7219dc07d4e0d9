/*
 * Immutable data classes hold one indoor location as a plain value: its metadata and position,
 * plus lists of anchors, walls, obstacles and zones placed with Point2D values; equality and copy
 * are generated from every constructor field.
 */
package com.estimote.indoorsdk.internals.models

import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D

data class EstimoteIndoorLocation(
        val identifier: String,
        val name: String,
        val orientation: Double,
        val latitude: Double,
        val longitude: Double,
        val createdAt: String,
        val updatedAt: String,
        val anchors: List<Anchor>,
        val walls: List<Wall>,
        val obstacles: List<Obstacle>,
        val zones: List<Zone>) {

    /**
     * Each anchor ties uuid, major and minor identifiers and a device identifier to a single
     * Point2D coordinate.
     */
    data class Anchor(
            val anchorIdentifier: String,
            val minor: Long,
            val major: Long,
            val uuid: String,
            val deviceIdentifier: String,
            val coordinate: Point2D)

    /**
     * The Pair type makes every wall hold exactly two points.
     */
    data class Wall(
            val perimeterWallIdentifier: String,
            val orientation: Double,
            val coordinates: Pair<Point2D, Point2D>)

    /**
     * Nothing here checks how many points the list holds, or their order.
     */
    data class Obstacle(
            val obstacleIdentifier: String,
            val coordinates: List<Point2D>)

    data class Zone(
            val zoneIdentifier: String,
            val coordinates: List<Point2D>)
}
