// Stand-in for the maker's Rx helpers (com.estimote.android_ketchup.rx_goodness), which can't be
// had: the rolling-buffer operator that the SDK calls.
package com.estimote.android_ketchup.rx_goodness

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

/**
 * Emits the items seen within the last [period] of [timeUnit], gathered into a new collection from
 * [defaultValue], each time the window changes: when an item arrives, and when items fall out of
 * it, so a window that empties emits an empty collection.
 */
fun <T, C : MutableCollection<T>> Observable<T>.rollingBuffer(period: Long, timeUnit: TimeUnit, defaultValue: () -> C): Observable<C> =
        Observable.create { emitter ->
            val window = ArrayDeque<Pair<Long, T>>()
            val spanNanos = timeUnit.toNanos(period)
            val expiry = SerialDisposable()

            // Drops what has left the window and emits the rest if anything changed; then waits
            // for the oldest item left to leave.
            fun update(arrived: T?) {
                synchronized(window) {
                    val now = System.nanoTime()
                    if (arrived != null) window.addLast(now to arrived)
                    val size = window.size
                    while (window.isNotEmpty() && now - window.first.first >= spanNanos) window.removeFirst()
                    if (arrived != null || window.size < size) emitter.onNext(window.mapTo(defaultValue()) { it.second })
                    if (window.isNotEmpty() && (arrived == null || window.size == 1)) {
                        expiry.replace(Schedulers.computation().scheduleDirect({ update(null) },
                                window.first.first + spanNanos - now, TimeUnit.NANOSECONDS))
                    }
                }
            }

            val upstream = subscribe({ update(it) }, emitter::onError, emitter::onComplete)
            emitter.setDisposable(CompositeDisposable(upstream, expiry))
        }

/** Emits the list of the items seen within the last [bufferLength] of [timeUnit] each time it changes. */
fun <T> Observable<T>.rollingBuffer(bufferLength: Long, timeUnit: TimeUnit): Observable<ArrayList<T>> =
        rollingBuffer(bufferLength, timeUnit) { ArrayList<T>() }
