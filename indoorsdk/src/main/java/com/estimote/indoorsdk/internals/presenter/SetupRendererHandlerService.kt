/*
 * Configures the renderer with the asset data source, the click listeners, the style resolver and
 * the current layers. A BehaviorSubject holds the latest layers, so layers passed in before start
 * are still applied when start subscribes. Every later layers value calls renderer.setup again.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

internal class SetupRendererHandlerService(
        private val renderer: EstimoteIndoorRenderer,
        private val assetProfileDataSource: EstimoteAssetProfileDataSource,
        private val onAssetClickedListener: (AssetProfileData) -> Unit,
        private val onZoneClickListener: (String) -> Unit,
        private val styleResolver: EstimoteIndoorPresenterStyleResolver
) {

    private val layersSubject = BehaviorSubject.create<EstimoteIndoorLocationGeoJsonLayers>()

    private var layersSubjectDisposable: Disposable? = null

    fun start() {
        // There is no observeOn here, so setup runs on the thread that calls
        // onLayersDataAvailable. For a replayed value, it runs on the thread that calls start.
        layersSubjectDisposable = layersSubject.subscribe { layers ->
            renderer.setup(assetProfileDataSource,
                    onAssetClickedListener,
                    onZoneClickListener,
                    styleResolver,
                    layers
            )
        }
    }

    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layersSubject.onNext(layers)
    }

    /**
     * After stop, new layers values are stored but not rendered until start subscribes again.
     */
    fun stop() {
        layersSubjectDisposable?.let {
            if (!it.isDisposed) it.dispose()
        }
    }

}
