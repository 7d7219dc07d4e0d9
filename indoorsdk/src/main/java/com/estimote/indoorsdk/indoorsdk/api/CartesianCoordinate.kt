/*
 * Immutable value type holding a point's X and Y positions as doubles.
 */
package com.estimote.indoorsdk.indoorsdk.api

data class CartesianCoordinate(val positionX: Double, val positionY: Double)
