/*
 * Supplies ARGB fill and stroke colours and stroke width for zone and obstacle polygons.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

interface EstimoteIndoorRendererTheme {

  data class PolygonStyle(val fillColorARGB: Int, val strokeColorARGB: Int, val strokeWidth: Float)

  val zoneStyle: PolygonStyle

  val obstacleStyle: PolygonStyle
}
