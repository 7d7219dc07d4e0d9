/*
 * Read-only set of numeric tuning values. The implementations in this package back each member
 * with a MainConfig value, and DefaultConfigFactory picks one of them by location size and motion
 * state.
 */
package com.estimote.indoorsdk.internals.common.config

import java.util.concurrent.TimeUnit

internal interface Config {
    val beaconMeasuredPower: Double
    val beaconMeasuredPowerCorrection: Double
    val beaconMeasuredPowerOffset: Double
    val rssiToDistancePropagationConstant: Double
    val closestBeaconDistanceThreshold: Double
    val exponentialSmoothingConstant: Double
    val distanceChangeThreshold: Double
    val stepThreshold: Double
    val stepSequenceNumber: Int
    val epsilon: Double
    val maxDistanceToBeInsideLocation: Double
    val jumpRejectionThreshold: Double
    val normalHumanVelocity: Double
    val humanVelocityMaxMultiplier: Double
    val distanceJumpEnabledThreshold: Double
    /**
     * Span and unit form one duration, so read them together.
     */
    val beaconSustainTimeSpan: Long
    val beaconSustainTimeUnit: TimeUnit
    val pathGenerationStepSie: Double
    fun pathGoalReachedMaxError(): Double
    fun pathResolverMaxIterationCount(): Int
}
