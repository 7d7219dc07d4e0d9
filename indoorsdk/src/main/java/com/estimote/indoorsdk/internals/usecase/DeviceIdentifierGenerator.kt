/*
 * Declares a contract for anything that exposes a device identifier as a read-only string.
 */
package com.estimote.indoorsdk.internals.usecase

interface DeviceIdentifierGenerator {
    val deviceIdentifier: String
}
