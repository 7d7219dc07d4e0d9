/*
 * Forwards its no-argument invocation to the LocationJoinedReporter, which logs the joined
 * location.
 */
package com.estimote.indoorsdk.internals.providers.socket

internal class ReportLocationJoinedReference(private val reportLocationJoined: LocationJoinedReporter) : Function0<Unit> by reportLocationJoined
