/*
 * Forwards asset position updates to the renderer on the Android main thread, but only after map
 * layers have been supplied. onLayersDataAvailable stores layers in a behavior subject that keeps
 * the latest value. start() pairs each position update with that value, so updates arriving before
 * any layers are dropped.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

internal class AssetPresenterHandlerService (private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
                                             private val renderer: EstimoteIndoorRenderer)  {

    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()
    private var positionUpdatesDisposable: Disposable? = null

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }


    fun start() {
        positionUpdatesDisposable = indoorEventUpdateProvider.onPositionUpdate()
            .withLatestFrom(layersSubject, BiFunction<AssetPositionUpdate, EstimoteIndoorLocationGeoJsonLayers, Pair<AssetPositionUpdate, EstimoteIndoorLocationGeoJsonLayers>> {
                // The layers value acts only as a gate: the subscriber ignores it and uses the
                // update alone.
                a, b -> Pair(a, b)
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                (payload, _ ) -> when(payload) {
                    is AssetPositionUpdate.InLocationAssetPositionUpdate -> renderer.onAssetPositionUpdate(payload)
                    is AssetPositionUpdate.OutOfLocationAssetPosition -> renderer.onAssetOutOfLocation(payload)
                }
            }
    }

    /**
     * Calling start() after stop() subscribes again, and the stored layers survive because the
     * subject is never reset.
     */
    fun stop() {
        positionUpdatesDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

}
