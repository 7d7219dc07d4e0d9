/*
 * When invoked, calls onComplete on the held RxJava emitter, which ends its stream.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.ObservableEmitter

internal class StreamCompleter(private val emitter: ObservableEmitter<*>) : () -> Unit by { emitter.onComplete() }
