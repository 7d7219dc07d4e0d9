package com.estimote.indoorsdk.common.state

/**
 * Describes whether a user has entered, exited or remained in the same state.
 */
enum class LocationStateChange {
    ENTERED,
    EXITED,
    /**
     * NO_CHANGE covers staying inside or staying outside, and does not say which.
     */
    NO_CHANGE
}
