package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

/**
 * Handler for events provided by the Indoor SDK. Maps them into proper presentation form and
 * delivers to the [EstimoteIndoorRenderer]
 */
class AssetPresenterHandlerService(
    private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
    private val renderer: EstimoteIndoorRenderer
) {

    /**
     * A BehaviorSubject keeps the last layers, so layers delivered before start() still satisfy
     * withLatestFrom.
     */
    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var positionUpdatesDisposable: Disposable? = null


    /**
     * Starts subscribing to observables
     */
    fun start() {
        // Position updates are dropped until onLayersDataAvailable has been called once; the
        // layers value only gates delivery. Renderer calls run on the Android main thread.
        // Only this subscription is tracked, and stop() disposes it.
        positionUpdatesDisposable = indoorEventUpdateProvider.onPositionUpdate()
            .withLatestFrom(layersSubject, BiFunction<AssetPositionUpdate, EstimoteIndoorLocationGeoJsonLayers, Pair<AssetPositionUpdate, EstimoteIndoorLocationGeoJsonLayers>> { t1, t2 -> Pair(t1, t2) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (update, _) ->
                when (update) {
                    is AssetPositionUpdate.InLocationAssetPositionUpdate -> renderer.updateAssetPosition(update)
                    is AssetPositionUpdate.OutOfLocationAssetPosition -> renderer.hideAsset(update.assetIdentifier)
                }
            }

    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) = layersSubject.onNext(layers)

    fun stop() {
        positionUpdatesDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
