/*
 * Builds the socket listener for the authorization reply, and routes to one of the two given
 * callbacks by the reply's boolean status.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class AuthorizationResponseHandler(
    private val api: AssetTrackingCloudSocketApi
) : (() -> Unit, () -> Unit) -> (Array<Any>) -> Unit {
    override fun invoke(whenAuthorized: () -> Unit, whenNotAuthorized: () -> Unit): (Array<Any>) -> Unit {
        return {
            // Kotlin's toBoolean yields true only for "true" in any letter case, so a reply such
            // as "1" counts as not authorized.
            val status = it[0].toString().toBoolean()
            api.logger.debug("Socket authorization response status: $status")
            if (status) {
                whenAuthorized()
            } else {
                whenNotAuthorized()
            }
        }
    }
}
