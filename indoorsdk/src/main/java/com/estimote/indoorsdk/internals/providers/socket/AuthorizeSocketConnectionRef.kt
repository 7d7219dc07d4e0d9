package com.estimote.indoorsdk.internals.providers.socket

/**
 * Forwards each call to the wrapped authorization action, exposing it as a plain function.
 */
internal class AuthorizeSocketConnectionRef(
    private val authorizeSocketConnection: AuthorizeSocketConnectionAction
) : () -> Unit {
    override fun invoke() {
        authorizeSocketConnection()
    }
}
