/*
 * Declares the indoor location source the SDK reads from: locations and their GeoJSON layers are
 * chosen by a caller-supplied predicate over EstimoteSimpleIndoorLocation summaries, while assets
 * are checked by name, fetched by identifier or updated. Maybe results can finish without a value,
 * and Single results must yield one value or fail.
 */
package com.estimote.indoorsdk.internals.data_source

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation

import io.reactivex.Maybe
import io.reactivex.Single

internal interface IndoorLocationDataSource {

    fun getLocation(
        locationPredicate: (location: EstimoteSimpleIndoorLocation) -> Boolean
    ): Maybe<EstimoteIndoorLocation>

    fun getAvailableLocations(): Single<List<EstimoteSimpleIndoorLocation>>

    fun getLocationGeoJsonLayers(
        locationPredicate: (location: EstimoteSimpleIndoorLocation) -> Boolean
    ): Maybe<EstimoteIndoorLocationGeoJsonLayers>

    fun hasAssetNamed(assetName: String): Single<Boolean>

    fun getAssetByIdentifier(assetIdentifier: String):  Maybe<EstimoteAsset>

    fun updateAsset(estimoteAsset: EstimoteAsset): Single<EstimoteAsset>
}
