/*
 * Builds the socket listener for the join-location reply, and calls the joined or the not-joined
 * callback by the reply's boolean status.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class JoinLocationResponseHandler(private val api: AssetTrackingCloudSocketApi) :
    (() -> Unit, () -> Unit) -> (Array<Any>) -> Unit {
    override fun invoke(whenJoined: () -> Unit, whenNotJoined: () -> Unit): (Array<Any>) -> Unit {
        return {
            // The parse is the same as for the authorization reply: only "true" in any letter case
            // means joined, and an empty argument array throws.
            val status = it[0].toString().toBoolean()
            api.logger.debug("Join Location response status: $status")
            if (status) {
                whenJoined()
            } else {
                api.logger.error("Unable to join location; closing events stream")
                whenNotJoined()
            }
        }
    }
}
