/*
 * Generates a random UUID string once per instance, at construction, and returns that same value
 * on every read.
 */
package com.estimote.indoorsdk.internals.usecase

import java.util.UUID

class SimpleDeviceIdentifierGenerator : DeviceIdentifierGenerator {
    override val deviceIdentifier: String = UUID.randomUUID().toString()
}
