/*
 * Registers a cloud update source with the event update provider once the first layer data
 * arrives. layersSubject is a BehaviorSubject, so layers pushed before start are replayed to the
 * subscription that start makes. Because of take(1), only the first location identifier is used
 * and later layer pushes are ignored. Registration and removal share the "cloud" key.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class CloudPositionsDataSourceService(
        private val indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider
) {
    private val logger: SkaldLogger = createLogger(javaClass)

    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()

    /**
     * Null until start has run.
     */
    private var disposable: Disposable? = null

    fun start() {
        // The chain does all its work in map and doOnNext, so subscribe needs no consumer.
        disposable = layersSubject
                .map { it.locationIdentifier }
                .take(1)
                .doOnNext {
                    logger.debug("Initialising cloud updates from cloud data stream...")
                }
                .map { indoorUpdateEventSourceFactory.getCloudIndoorEventUpdateSource(it) }
                .doOnNext { cloudUpdatesDataSource ->
                    indoorEventUpdateProvider.registerUpdateSource("cloud", cloudUpdatesDataSource)
                }
                .subscribe()
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    fun stop() {
        // The null check lets stop run before start without failing.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        // This runs whether or not a source was ever registered, for example when layers never
        // arrived.
        indoorEventUpdateProvider.deregisterUpdateSource("cloud")
    }
}
