/*
 * DefaultConfigFactory returns this Config for a location that is not small while the
 * MotionDetector reports no motion. Each member forwards to MainConfig on every access, and
 * nothing is stored beyond the mainConfig reference.
 */
package com.estimote.indoorsdk.internals.common.config

import java.util.concurrent.TimeUnit

internal class NoMotionConfig(private val mainConfig: MainConfig):Config{
    override val beaconMeasuredPower: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER

    override val beaconMeasuredPowerCorrection: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER_CORRECTION

    override val beaconMeasuredPowerOffset: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER_OFFSET

    override val rssiToDistancePropagationConstant: Double
        get() = mainConfig.DEFAULT_RSSI_TO_DISTANCE_PROPAGATION_CONSTANT

    /**
     * Filled from the close-beacon threshold multiplier constant, as in MotionConfig.
     */
    override val closestBeaconDistanceThreshold: Double
        get() = mainConfig.DEFAULT_CLOSE_BEACON_DISTANCE_THRESHOLD_MULTIPLIER

    /**
     * This is the only member that differs from MotionConfig. It takes the WITHOUT_MOTION
     * exponential filter constant, so switching between the two configs changes only the position
     * smoothing.
     */
    override val exponentialSmoothingConstant: Double
        get() = mainConfig.DEFAULT_POSITION_EXP_FILTER_CONSTANT_WITHOUT_MOTION

    override val distanceChangeThreshold: Double
        get() = mainConfig.DEFAULT_DISTANCE_CHANGE_THRESHOLD

    /**
     * Backed by the last-step-sequence detection interval constant, the same value MotionConfig
     * returns here.
     */
    override val stepThreshold: Double
        get() = mainConfig.DEFAULT_LAST_STEP_SEQUENCE_DETECTION_INTERVAL

    override val stepSequenceNumber: Int
        get() = mainConfig.DEFAULT_SEQUENCE_STEP_NUMBER

    override val epsilon: Double
        get() = mainConfig.DEFAULT_EPSILON

    override val maxDistanceToBeInsideLocation: Double
        get() = mainConfig.MAX_DISTANCE_TO_BE_INSIDE_LOCATION

    override val jumpRejectionThreshold: Double
        get() = mainConfig.JUMP_REJECTION_THRESHOLD

    override val normalHumanVelocity: Double
        get() = mainConfig.NORMAL_HUMAN_VELOCITY

    override val humanVelocityMaxMultiplier: Double
        get() = mainConfig.HUMAN_VELOCITY_MAX_MULTIPLIER

    override val distanceJumpEnabledThreshold: Double
        get() = mainConfig.DISTANCE_JUMP_ENABLED_THRESHOLD

    override val beaconSustainTimeSpan: Long
        get() = mainConfig.BEACON_SUSTAIN_TIME_SPAN

    override val beaconSustainTimeUnit: TimeUnit
        get() = mainConfig.BEACON_SUSTAIN_TIME_UNIT

    override val pathGenerationStepSie: Double
        get() = mainConfig.PATH_GENERATION_STEP_SIZE

    /**
     * Same forwards as MotionConfig: path goal error and iteration limit do not depend on the
     * motion state.
     */
    override fun pathGoalReachedMaxError(): Double {
        return mainConfig.PATH_GOAL_REACHED_MAX_ERROR
    }

    override fun pathResolverMaxIterationCount(): Int {
        return mainConfig.PATH_RESOLVER_MAX_ITERATION_COUNT
    }

}
