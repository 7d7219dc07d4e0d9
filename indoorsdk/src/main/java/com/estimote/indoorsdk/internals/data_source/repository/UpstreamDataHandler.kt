/*
 * Declares the remote side of the repository, mirroring the downstream reads with Single results
 * that must deliver a value or an error rather than complete empty. It adds hasNewLocationData,
 * and its asset save and update calls return the resulting EstimoteAsset instead of a bare
 * Completable.
 */
package com.estimote.indoorsdk.internals.data_source.repository

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation

import io.reactivex.Single

internal interface UpstreamDataHandler {

    fun getSimpleLocationsList(): Single<List<EstimoteSimpleIndoorLocation>>

    fun getDetailedLocation(identifier: String): Single<EstimoteIndoorLocation>

    fun getLocationGeoJsonLayers(locationIdentifier: String): Single<EstimoteIndoorLocationGeoJsonLayers>

    fun hasNewLocationData(): Single<Boolean>

    fun getAssetByIdentifier(assetIdentifier: String): Single<EstimoteAsset>

    fun saveAsset(asset: EstimoteAsset): Single<EstimoteAsset>

    fun updateAsset(asset: EstimoteAsset): Single<EstimoteAsset>
}
