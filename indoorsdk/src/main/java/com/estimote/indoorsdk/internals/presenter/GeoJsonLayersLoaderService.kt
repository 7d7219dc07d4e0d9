/*
 * Loads the GeoJSON layers of the one location that the selector predicate accepts, and hands them
 * to a caller-supplied handler. The data source call runs on the IO scheduler and its results
 * arrive on the Android main thread. Failures and the completion callback both go to the single
 * error handler. The completion callback is reported as "location not found". Call
 * startWithHandler first; stop cancels the subscription it stored.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class GeoJsonLayersLoaderService(
        private val dataSource: IndoorLocationDataSource,
        private val locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
        private val errorHandler: (Throwable) -> Unit
) {

    private var disposable: Disposable? = null

    fun startWithHandler(onLayersLoaded: (EstimoteIndoorLocationGeoJsonLayers) -> Unit) {
        // Because of observeOn, onLayersLoaded and the error handler run on the main thread, so
        // they can update views directly.
        disposable = dataSource.getLocationGeoJsonLayers(locationSelector)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                onLayersLoaded,
                this::onErrorOccurred,
                this::onLocationNotFound
            )
    }

    /**
     * Before startWithHandler this does nothing. A second call skips disposal because isDisposed
     * is already true.
     */
    fun stop() = disposable?.let {
        if (!it.isDisposed) it.dispose()
    }

    private fun onErrorOccurred(cause: Throwable) = errorHandler(cause)

    private fun onLocationNotFound() =
        errorHandler(IllegalArgumentException("Specified location not found"))

}
