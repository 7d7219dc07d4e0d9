package com.estimote.indoorsdk.view

import android.content.Context
import android.graphics.Canvas
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

import com.estimote.indoorsdk.internals.common.extensions.getMaxX
import com.estimote.indoorsdk.internals.common.extensions.getMaxY
import com.estimote.indoorsdk.internals.common.extensions.translateAllCoordinatesToPositiveValues
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.view.animation.PathAnimator

/**
 * Shows the device's position in [location] with the position drawable. Each update's trajectory
 * is walked point by point through [PathAnimator]. Positions are in the location's meters, moved
 * to non-negative values as the manager computes them, and scaled so that the walls fit the view.
 */
class IndoorLocationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    /**
     * The location whose positions are shown; nothing is drawn until it is set.
     */
    var location: Location? = null
        set(value) {
            field = value?.translateAllCoordinatesToPositiveValues()
            invalidate()
        }

    /**
     * The position drawn now, or null while it is hidden.
     */
    var shownPosition: ViewLocationPosition? = null
        private set

    private val positionDrawable = ContextCompat.getDrawable(context, EstimoteDrawableFactory.getPositionDrawable())

    private val pathAnimator = PathAnimator(this).apply {
        start {
            shownPosition = ViewLocationPosition(it.x, it.y)
            invalidate()
        }
    }

    fun updatePosition(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate) {
        pathAnimator.onNewPathChunk(positionUpdate.trajectory.map { ViewLocationPosition(it.positionX, it.positionY) })
    }

    fun hidePosition() {
        post {
            shownPosition = null
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val position = shownPosition ?: return
        val location = location ?: return
        val drawable = positionDrawable ?: return
        val scale = minOf(width / location.getMaxX(), height / location.getMaxY())
        val x = (position.x * scale).toInt()
        val y = (position.y * scale).toInt()
        drawable.setBounds(x - drawable.intrinsicWidth / 2, y - drawable.intrinsicHeight / 2,
                x + drawable.intrinsicWidth / 2, y + drawable.intrinsicHeight / 2)
        drawable.draw(canvas)
    }

    /**
     * A point of the device's path, in the location's meters.
     */
    data class ViewLocationPosition(val x: Double, val y: Double)
}
