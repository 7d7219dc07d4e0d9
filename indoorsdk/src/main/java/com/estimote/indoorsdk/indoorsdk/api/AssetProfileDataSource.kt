/*
 * Fetches name/value profile attributes for an asset identifier and delivers them through
 * callbacks instead of a return value. Attributes are keyed by the enum constant's name, and EMPTY
 * answers every request with a profile that has no attributes.
 */
package com.estimote.indoorsdk.indoorsdk.api

interface AssetProfileDataSource {
    fun getAssetProfileData(
        assetIdentifier: String,
        onDataReady: (AssetProfileData) -> Unit,
        onDataNotFound: () -> Unit
    )

    data class AssetProfileData(
        val assetIdentifier: String,
        val attributes: List<AssetProfileAttribute>
    ) {

        // Matches by the constant's name; the first match wins, and null means no attribute has
        // that name.
        fun getAttributeValue(
            attributeName: AssetProfileDataAttributeName
        ): String? = attributes.find { it.name == attributeName.name }?.value

        companion object {
            fun empty(assetIdentifier: String) = AssetProfileData(assetIdentifier, emptyList())
        }
    }

    data class AssetProfileAttribute(
        val name: String,
        val value: String,
        val searchable: Boolean = true
    )

    enum class AssetProfileDataAttributeName {
        DISPLAY_NAME,
        FIRST_NAME,
        LAST_NAME,
        DESCRIPTION,
        AVATAR_URL;

        /**
         * Builds a searchable attribute named after the constant, so getAttributeValue can read it
         * back.
         */
        fun withValue(value: String) = AssetProfileAttribute(name, value)
    }

    companion object {
        val EMPTY = object : AssetProfileDataSource {
            override fun getAssetProfileData(
                assetIdentifier: String,
                onDataReady: (AssetProfileData) -> Unit,
                onDataNotFound: () -> Unit
            ) {
                // onDataNotFound is never called here.
                onDataReady(AssetProfileData.empty(assetIdentifier))
            }
        }
    }
}
