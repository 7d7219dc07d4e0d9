/*
 * Holds a planar x/y point, the element type of in-location trajectories.
 */
package com.estimote.indoorsdk.api

data class CartesianCoordinate(
    val positionX: Double,
    val positionY: Double
)
