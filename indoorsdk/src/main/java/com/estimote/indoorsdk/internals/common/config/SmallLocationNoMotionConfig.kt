/*
 * Answers every Config query for a small location while no motion is reported, forwarding each
 * member to the corresponding mainConfig value. Each custom getter reads mainConfig again on every
 * access, so nothing is cached. Apart from the exponential smoothing constant, every member
 * returns the same mainConfig value as SmallLocationMotionConfig, so a shared value has to be
 * changed in mainConfig rather than here.
 */
package com.estimote.indoorsdk.internals.common.config

import java.util.concurrent.TimeUnit

/**
 * Holds no state besides the mainConfig reference, so one MainConfig can back both this config and
 * the with-motion config.
 */
internal class SmallLocationNoMotionConfig(private val mainConfig: MainConfig) : Config {
    override val beaconMeasuredPower: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER

    override val beaconMeasuredPowerCorrection: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER_CORRECTION

    override val beaconMeasuredPowerOffset: Double
        get() = mainConfig.DEFAULT_BEACON_MEASURED_POWER_OFFSET

    override val rssiToDistancePropagationConstant: Double
        get() = mainConfig.DEFAULT_RSSI_TO_DISTANCE_PROPAGATION_CONSTANT

    override val closestBeaconDistanceThreshold: Double
        get() = mainConfig.DEFAULT_SMALL_LOCATION_CLOSE_BEACON_DISTANCE_THRESHOLD_MULTIPLIER

    /**
     * The without-motion filter constant is the only value that differs from the motion variant.
     */
    override val exponentialSmoothingConstant: Double
        get() = mainConfig.DEFAULT_SMALL_LOCATION_POSITION_EXP_FILTER_CONSTANT_WITHOUT_MOTION

    override val distanceChangeThreshold: Double
        get() = mainConfig.DEFAULT_SMALL_LOCATION_DISTANCE_CHANGE_THRESHOLD

    override val stepThreshold: Double
        get() = mainConfig.DEFAULT_SMALL_LOCATION_LAST_STEP_SEQUENCE_DETECTION_INTERVAL

    override val stepSequenceNumber: Int
        get() = mainConfig.DEFAULT_SMALL_LOCATION_SEQUENCE_STEP_NUMBER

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

    /**
     * The span and the unit are separate members, and readers need both to interpret the span as a
     * duration.
     */
    override val beaconSustainTimeSpan: Long
        get() = mainConfig.BEACON_SUSTAIN_TIME_SPAN

    override val beaconSustainTimeUnit: TimeUnit
        get() = mainConfig.BEACON_SUSTAIN_TIME_UNIT

    override val pathGenerationStepSie: Double
        get() = mainConfig.PATH_GENERATION_STEP_SIZE

    override fun pathGoalReachedMaxError(): Double = mainConfig.PATH_GOAL_REACHED_MAX_ERROR

    override fun pathResolverMaxIterationCount(): Int = mainConfig.PATH_RESOLVER_MAX_ITERATION_COUNT
}
