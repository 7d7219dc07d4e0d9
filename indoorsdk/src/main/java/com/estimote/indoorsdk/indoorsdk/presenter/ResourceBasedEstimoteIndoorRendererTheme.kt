/*
 * Builds the obstacle and zone polygon styles from an Android theme resource once, when the object
 * is constructed, and keeps them in a map. The two getters only look up that map and throw
 * IllegalStateException if a key is absent. Each style reference is resolved to a second
 * TypedArray holding fill colour, stroke colour and stroke width, which is converted and then
 * recycled.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color

import com.estimote.indoorsdk.R

class ResourceBasedEstimoteIndoorRendererTheme(
    private val context: Context,
    private val themeResId: Int
) : EstimoteIndoorRendererTheme {

    /**
     * These keys must be declared above styles, because getStyles runs during construction and
     * reads them.
     */
    private val OBSTACLE_STYLE_KEY = "OBSTACLE_STYLE_KEY"
    private val ZONE_STYLE_KEY = "ZONE_STYLE_KEY"
    
    override val obstacleStyle get() = styles[OBSTACLE_STYLE_KEY] ?: throwError("Obstacle style not found")
    override val zoneStyle get() = styles[ZONE_STYLE_KEY] ?: throwError("Zone style not found")

    private val styles: Map<String, EstimoteIndoorRendererTheme.PolygonStyle> = getStyles()
    
    @SuppressLint("Recycle")
    private fun getStyles(): Map<String, EstimoteIndoorRendererTheme.PolygonStyle> {
        // Index 0 is obstacleStyle and index 1 is zoneStyle, in the order of this array; the map
        // below relies on that order.
        val stylesArray = context.theme.obtainStyledAttributes(
            themeResId,
            intArrayOf(
                R.attr.obstacleStyle,
                R.attr.zoneStyle
            )
        )
        // A theme that sets neither attribute still gets both keys, resolved from
        // EstimoteIndoorDefaultPolygonStyle.
        val mapOfStyles =
            mapOf(
                ZONE_STYLE_KEY to getStyleAttributes(stylesArray, 1),
                OBSTACLE_STYLE_KEY to getStyleAttributes(stylesArray, 0)
            )

        stylesArray.recycle()

        // Unset colours fall back to green and an unset width to 0; each nested array is recycled
        // once its style is built.
        return mapOfStyles.mapValues { 
            EstimoteIndoorRendererTheme.PolygonStyle(
                fillColorARGB = it.value.getColor(0, Color.GREEN),
                strokeColorARGB = it.value.getColor(1, Color.GREEN),
                strokeWidth = it.value.getDimension(2, 0f)
            ).also { _ -> it.value.recycle() }
        }
    }

    private fun throwError(errorMessage: String): Nothing = throw IllegalStateException(errorMessage)

    @SuppressLint("Recycle")
    private fun getStyleAttributes(stylesArray: TypedArray, index: Int): TypedArray {
        return context.theme.obtainStyledAttributes(
            stylesArray.getResourceId(index, R.style.EstimoteIndoorDefaultPolygonStyle),
            intArrayOf(
                R.attr.fillColor,
                R.attr.strokeColor,
                R.attr.strokeWidth
            )
        )
    }
}
