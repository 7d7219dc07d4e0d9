/*
 * Passes each Throwable unchanged to the wrapped ConnectionErrorReporter for logging.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ReportConnectionErrorReference(private val reportConnectionError: ConnectionErrorReporter) : Function1<Throwable, Unit> by reportConnectionError
