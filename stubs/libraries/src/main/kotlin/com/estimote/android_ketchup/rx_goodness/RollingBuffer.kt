// Stand-in for the maker's Rx helpers (com.estimote.android_ketchup.rx_goodness), which can't be
// had: the rolling-buffer operator that the SDK calls.
package com.estimote.android_ketchup.rx_goodness

import io.reactivex.Observable
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

/**
 * On each item, emits the items seen within the last [period] of [timeUnit], this one included,
 * gathered into a new collection from [defaultValue].
 */
fun <T, C : MutableCollection<T>> Observable<T>.rollingBuffer(period: Long, timeUnit: TimeUnit, defaultValue: () -> C): Observable<C> =
        Observable.defer {
            val window = ArrayDeque<Pair<Long, T>>()
            val spanMillis = timeUnit.toMillis(period)
            map { item ->
                synchronized(window) {
                    val now = System.currentTimeMillis()
                    window.addLast(now to item)
                    while (window.first.first < now - spanMillis) window.removeFirst()
                    window.mapTo(defaultValue()) { it.second }
                }
            }
        }

/** On each item, emits the list of the items seen within the last [bufferLength] of [timeUnit]. */
fun <T> Observable<T>.rollingBuffer(bufferLength: Long, timeUnit: TimeUnit): Observable<ArrayList<T>> =
        rollingBuffer(bufferLength, timeUnit) { ArrayList<T>() }
