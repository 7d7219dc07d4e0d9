/*
 * Shifts a location's geometry so that its smallest wall coordinates become zero, using bounds
 * taken from the walls, and measures planar distance between two positions. Translation builds a
 * new Location from fresh walls, beacons and linear objects, and carries the remaining fields over
 * unchanged.
 */
package com.estimote.indoorsdk.internals.common.extensions

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry
import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationLinearObject
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.models.LocationWall

internal fun Location.translateAllCoordinatesToPositiveValues(): Location {
    // Offsets come from wall endpoints only, and beacons and linear objects get the same shift so
    // their placement relative to the walls is kept. For example, wall x values of -3 and 5 give
    // minX -3, so every x gains 3 and the walls span 0 to 8. With no walls, both offsets are 0.0
    // and nothing moves.
    val minX = getMinX()
    val minY = getMinY()
    val updatedWalls = walls.map { wall ->
        LocationWall(
            wall.x1 - minX,
            wall.y1 - minY,
            wall.x2 - minX,
            wall.y2 - minY,
            wall.orientation
        )
    }
    val updatedBeacons = beacons.map { beacon ->
        LocationBeacon(
            beacon.beacon,
            LocationPosition(
                beacon.position.x - minX,
                beacon.position.y - minY,
                beacon.position.orientation
            )
        )
    }
    val updatedLinearObjects = linearObjects.map { linearObject ->
        LocationLinearObject(
            linearObject.x1 - minX,
            linearObject.y1 - minY,
            linearObject.x2 - minX,
            linearObject.y2 - minY,
            linearObject.orientation,
            linearObject.type
        )
    }
    return Location(
        name,
        identifier,
        public,
        owner,
        orientation,
        updatedWalls,
        updatedBeacons,
        updatedLinearObjects
    )
}

/**
 * Each bound falls back to 0.0 when walls is empty.
 */
internal fun Location.getMaxX(): Double {
    return walls.flatMap { listOf(it.x1, it.x2) }.maxOrNull() ?: 0.0
}

internal fun Location.getMaxY(): Double {
    return walls.flatMap { listOf(it.y1, it.y2) }.maxOrNull() ?: 0.0
}

internal fun Location.getMinX(): Double {
    return walls.flatMap { listOf(it.x1, it.x2) }.minOrNull() ?: 0.0
}

internal fun Location.getMinY(): Double {
    return walls.flatMap { listOf(it.y1, it.y2) }.minOrNull() ?: 0.0
}

/**
 * Uses only x and y, so orientation does not affect the result.
 */
internal fun LocationPosition.distanceTo(anotherPosition: LocationPosition): Double {
    return PlanarGeometry().distanceBetweenPoints(
        Point2D(x, y),
        Point2D(anotherPosition.x, anotherPosition.y)
    )
}
