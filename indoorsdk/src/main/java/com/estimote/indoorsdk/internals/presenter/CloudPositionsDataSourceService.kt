/*
 * Registers a cloud-backed update source with the shared event update provider once the location's
 * layers are known. start subscribes to a replaying subject, and onLayersDataAvailable pushes
 * layers into it. stop removes the "cloud" source again.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.wafel.skald.api.createLogger
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

internal class CloudPositionsDataSourceService(
        private val indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider) {

    private val logger = createLogger(javaClass)

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so layers pushed before start
     * are still picked up.
     */
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var disposable: Disposable? = null

    fun start() {
        // take(1) means only the first layers' location identifier creates and registers a source.
        // Later layers, even for another location, are ignored until a new start.
        disposable = layersSubject
                .map { it.locationIdentifier }
                .take(1)
                .doOnNext { logger.debug("Initialising cloud updates from cloud data stream...") }
                .map { indoorUpdateEventSourceFactory.getCloudIndoorEventUpdateSource(it) }
                .doOnNext { indoorEventUpdateProvider.registerUpdateSource("cloud", it) }
                .subscribe()
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    fun stop() {
        // This runs before deregistration and is skipped when start was never called. stop
        // deregisters "cloud" even if nothing was registered under it.
        disposable?.let { if (!it.isDisposed) it.dispose() }
        indoorEventUpdateProvider.deregisterUpdateSource("cloud")
    }

}
