/*
 * Creates a random UUID string once per instance and returns it on every read.
 */
package com.estimote.indoorsdk.indoorsdk.internals.usecase

import java.util.UUID

class SimpleDeviceIdentifierGenerator : DeviceIdentifierGenerator {
    override val deviceIdentifier: String = UUID.randomUUID().toString()
}
