/*
 * Looks up profile data for an asset identifier and reports the result through one of two
 * callbacks; a fallback implementation is included.
 */
package com.estimote.indoorsdk.api

interface EstimoteAssetProfileDataSource {

    fun getAssetProfileData(
        assetIdentifier: String,
        onDataReady: (AssetProfileData) -> Unit,
        onDataNotFound: () -> Unit
    )

    data class AssetProfileAttribute<ATTRIBUTE_TYPE>(
        val name: String,
        val value: ATTRIBUTE_TYPE,
        val searchable: Boolean = true,
    )

    companion object {
        val EMPTY: EstimoteAssetProfileDataSource = object : EstimoteAssetProfileDataSource {
            override fun getAssetProfileData(
                assetIdentifier: String,
                onDataReady: (AssetProfileData) -> Unit,
                onDataNotFound: () -> Unit
            ) {
                // The fallback never calls onDataNotFound and replies during the call itself, with
                // empty data built for the requested identifier.
                onDataReady(AssetProfileData.empty(assetIdentifier))
            }
        }
    }
}
