/*
 * Forwards its no-argument invocation to the wrapped AuthorizationErrorReporter, which logs the
 * failure.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ReportAuthorizationErrorReference(private val reportAuthorizationError: AuthorizationErrorReporter) : Function0<Unit> by reportAuthorizationError
