/*
 * Defines an asynchronous lookup of asset profile data by identifier, returned as an RxJava
 * Single.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.assets

import com.estimote.indoorsdk.api.AssetProfileData

import io.reactivex.Single

internal interface AssetProfileDataProvider {
    fun getByAssetIdentifier(assetIdentifier: String): Single<AssetProfileData>
}
