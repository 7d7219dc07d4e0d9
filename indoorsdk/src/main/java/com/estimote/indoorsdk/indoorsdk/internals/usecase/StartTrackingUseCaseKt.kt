/*
 * A no-argument callback returned by start that stops the tracking it began.
 */
package com.estimote.indoorsdk.indoorsdk.internals.usecase

typealias StopOperation = () -> Unit
