// Stand-in for the maker's repository plugin (com.estimote.repository_plugin), which can't be had:
// a read-through cache over an upstream (the cloud) and a downstream (local storage).
package com.estimote.repository_plugin

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

interface Repository<K, V> {
    /** Reads from the upstream when it has new data and keeps the value in the downstream; else answers from the downstream. */
    fun get(key: K): Single<V>

    /** Updates the value upstream, then keeps what the upstream answered in the downstream. */
    fun update(key: K, value: V): Single<V>
}

class UpstreamBuilder<K, V> {
    internal var reader: (K) -> Single<V> = { Single.error(UnsupportedOperationException("No upstream reader")) }
    internal var writer: ((K, V) -> Single<V>)? = null
    internal var updater: ((K, V) -> Single<V>)? = null
    internal var hasNewData: () -> Single<Boolean> = { Single.just(true) }

    fun reader(read: (K) -> Single<V>) { reader = read }
    fun writer(write: (K, V) -> Single<V>) { writer = write }
    fun updater(update: (K, V) -> Single<V>) { updater = update }
    fun hasNewDataChecker(check: () -> Single<Boolean>) { hasNewData = check }
}

class DownstreamBuilder<K, V> {
    internal var reader: (K) -> Maybe<V> = { Maybe.empty() }
    internal var writer: (K, V) -> Completable = { _, _ -> Completable.complete() }
    internal var updater: ((K, V) -> Completable)? = null

    fun reader(read: (K) -> Maybe<V>) { reader = read }
    fun writer(write: (K, V) -> Completable) { writer = write }
    fun updater(update: (K, V) -> Completable) { updater = update }
}

class RepositoryBuilder<K, V> {
    internal val upstream = UpstreamBuilder<K, V>()
    internal val downstream = DownstreamBuilder<K, V>()

    fun withUpstream(init: UpstreamBuilder<K, V>.() -> Unit) = upstream.init()
    fun withDownstream(init: DownstreamBuilder<K, V>.() -> Unit) = downstream.init()
}

fun <K, V> buildRepository(init: RepositoryBuilder<K, V>.() -> Unit): Repository<K, V> {
    val builder = RepositoryBuilder<K, V>().apply(init)
    val upstream = builder.upstream
    val downstream = builder.downstream
    return object : Repository<K, V> {
        private fun readThrough(key: K): Single<V> =
                upstream.reader(key).flatMap { value -> downstream.writer(key, value).toSingleDefault(value) }

        override fun get(key: K): Single<V> = upstream.hasNewData().flatMap { hasNewData ->
            if (hasNewData) readThrough(key) else downstream.reader(key).switchIfEmpty(readThrough(key))
        }

        override fun update(key: K, value: V): Single<V> {
            val upstreamUpdate = upstream.updater ?: upstream.writer ?: return Single.error(UnsupportedOperationException("No upstream updater"))
            val downstreamUpdate = downstream.updater ?: downstream.writer
            return upstreamUpdate(key, value).flatMap { updated -> downstreamUpdate(key, updated).toSingleDefault(updated) }
        }
    }
}
