/*
 * Serves asset profile data from an in-memory map and falls back to the asset profile data source
 * on a miss. A lookup checks the map first. Only a successful download writes into the map, so
 * later requests for that identifier are answered without calling the source.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.assets

import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource

import io.reactivex.Single

internal class MemCachedAssetProfileDataProvider(
    private val assetProfileDataSource: EstimoteAssetProfileDataSource
) : AssetProfileDataProvider {
    private val profileDataByAssetId = mutableMapOf<String, AssetProfileData>()

    override fun getByAssetIdentifier(assetIdentifier: String): Single<AssetProfileData> {
        // The cache is checked when this method is called, not at subscription, so a Single
        // obtained before an earlier download finishes still downloads when subscribed.
        return getCachedProfileData(assetIdentifier) ?: downloadProfileDataForAssetIdentifier(assetIdentifier)
    }

    private fun getCachedProfileData(assetIdentifier: String): Single<AssetProfileData>? {
        return profileDataByAssetId[assetIdentifier]?.let {
            Single.just(it)
        }
    }

    /**
     * A failed lookup emits an empty profile, not an error, and that empty profile is not cached, so
     * the identifier is fetched again on the next request.
     */
    private fun downloadProfileDataForAssetIdentifier(assetIdentifier: String): Single<AssetProfileData> {
        return Single.create<AssetProfileData> { emitter ->
            assetProfileDataSource.getAssetProfileData(
                assetIdentifier,
                { profile ->
                    profileDataByAssetId[assetIdentifier] = profile
                    emitter.onSuccess(profile)
                },
                { emitter.onSuccess(AssetProfileData.empty(assetIdentifier)) }
            )
        }
    }
}
