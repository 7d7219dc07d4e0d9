/*
 * Two states, inside or outside, with no fields or behavior attached.
 */
package com.estimote.indoorsdk.internals.common.state

internal enum class LocationState {
    INSIDE, OUTSIDE
}
