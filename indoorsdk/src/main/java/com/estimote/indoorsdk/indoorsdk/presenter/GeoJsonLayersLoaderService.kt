/*
 * Fetches GeoJSON layers for the location accepted by locationSelector on the io scheduler and
 * hands them to a callback on the Android main thread. Errors and completion both reach the error
 * handler, and stop cancels the pending load.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class GeoJsonLayersLoaderService(
    private val dataSource: IndoorLocationDataSource,
    private val locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
    private val errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler
) {

    private var disposable: Disposable? = null

    fun startWithHandler(onLayersLoaded: (EstimoteIndoorLocationGeoJsonLayers) -> Unit) {
      // The completion callback is reported as a missing location, wrapped in an
      // IllegalArgumentException.
      disposable = dataSource.getLocationGeoJsonLayers(locationSelector)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(
              { onLayersLoaded(it) },
              { onErrorOccurred(it) },
              { onLocationNotFound() }
          )
    }

    /**
     * Does nothing if startWithHandler was never called, because disposable is still null.
     */
    fun stop() =
            disposable?.run {
                if (!isDisposed) {
                    dispose()
                }
            }

    private fun onErrorOccurred(cause: Throwable) = errorHandler.onError(cause)
    private fun onLocationNotFound() = errorHandler.onError(IllegalArgumentException("Specified location not found"))
}
