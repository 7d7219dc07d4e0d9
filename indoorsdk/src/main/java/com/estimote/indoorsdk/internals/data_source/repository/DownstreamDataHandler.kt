/*
 * Declares local storage for indoor data as get/save pairs covering the summary list, detailed
 * locations, GeoJSON layers and assets. Reads return Maybe, which can complete with no value when
 * nothing is stored, and writes return Completable, which signals only success or error. Detailed
 * locations and layers are fetched by an identifier string.
 */
package com.estimote.indoorsdk.internals.data_source.repository

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation

import io.reactivex.Completable
import io.reactivex.Maybe

internal interface DownstreamDataHandler {

    fun getSimpleLocationsList(): Maybe<List<EstimoteSimpleIndoorLocation>>

    fun saveSimpleLocationsList(locations: List<EstimoteSimpleIndoorLocation>): Completable

    fun getDetailedLocation(identifier: String): Maybe<EstimoteIndoorLocation>

    fun saveDetailedLocation(location: EstimoteIndoorLocation): Completable

    fun getLocationGeoJsonLayers(identifier: String): Maybe<EstimoteIndoorLocationGeoJsonLayers>

    fun saveLocationLayers(locationLayers: EstimoteIndoorLocationGeoJsonLayers): Completable

    fun getAssetByIdentifier(assetIdentifier: String): Maybe<EstimoteAsset>

    fun saveAsset(asset: EstimoteAsset): Completable

    fun updateAsset(asset: EstimoteAsset): Completable
}
