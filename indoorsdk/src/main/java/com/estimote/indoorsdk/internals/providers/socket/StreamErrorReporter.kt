/*
 * Forwards each received Throwable to the held RxJava emitter's onError, which ends its stream
 * with that error.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.ObservableEmitter

internal class StreamErrorReporter(private val emitter: ObservableEmitter<*>) : (Throwable) -> Unit by { cause: Throwable -> emitter.onError(cause) }
