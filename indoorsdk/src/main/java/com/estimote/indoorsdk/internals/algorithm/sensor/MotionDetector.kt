/*
 * Contract for detectors that take sensor events and report whether motion is ongoing.
 */
package com.estimote.indoorsdk.internals.algorithm.sensor

internal interface MotionDetector {
    fun start()
    fun stop()
    fun onEvent(event: EstimoteSensorEvent)
    fun isInMotion(): Boolean
}
