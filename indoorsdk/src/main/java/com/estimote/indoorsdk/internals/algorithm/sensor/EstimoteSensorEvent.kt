/*
 * Holds one sensor reading, or an accuracy-only notice whose defaults leave values empty and
 * containsSensorData false.
 */
package com.estimote.indoorsdk.internals.algorithm.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent

import java.util.concurrent.TimeUnit

internal data class EstimoteSensorEvent(
    val values: List<Float> = listOf(),
    val sensor: Sensor? = null,
    val accuracy: Int = 0,
    val timestampMillis: Long = 0,
    val containsSensorData: Boolean = false
) {
    /**
     * Copies a live event and flags it as real data; for example, a timestamp of 2_500_000_000 ns
     * becomes 2500 ms.
     */
    constructor(event: SensorEvent) : this(
        event.values.asList(),
        event.sensor, event.accuracy,
        TimeUnit.NANOSECONDS.toMillis(event.timestamp),
        true)
}
