/*
 * Pairs a latitude with a longitude, and as a data class it compares by both values.
 */
package com.estimote.indoorsdk.api

data class GeoCoordinate(val latitude : Double, val longitude : Double)
