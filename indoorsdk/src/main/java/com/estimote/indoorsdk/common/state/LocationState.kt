package com.estimote.indoorsdk.common.state

/**
 * State of users position relative to indoor location.
 */
enum class LocationState {
    /**
     * INSIDE and OUTSIDE are the only states, so there is no unknown value.
     */
    INSIDE,
    OUTSIDE
}
