/*
 * Three results of a state transition: entered, exited or unchanged, carrying no data.
 */
package com.estimote.indoorsdk.internals.common.state

internal enum class LocationStateChange {
    ENTERED, EXITED, NO_CHANGE
}
