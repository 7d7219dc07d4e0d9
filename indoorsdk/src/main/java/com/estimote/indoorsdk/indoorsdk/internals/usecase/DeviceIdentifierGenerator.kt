/*
 * Supplies one string identifier for the device running the tracker.
 */
package com.estimote.indoorsdk.indoorsdk.internals.usecase

interface DeviceIdentifierGenerator {
    val deviceIdentifier: String
}
