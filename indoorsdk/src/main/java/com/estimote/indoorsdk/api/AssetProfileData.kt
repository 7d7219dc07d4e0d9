/*
 * Holds an asset's profile as named attributes with a typed lookup.
 */
package com.estimote.indoorsdk.api

data class AssetProfileData(
    val assetIdentifier: String,
    val attributes: List<EstimoteAssetProfileDataSource.AssetProfileAttribute<*>>
) {
    inline fun <reified ATTRIBUTE_TYPE : Any> getAttributeValue(
        attributeName: AssetProfileDataAttributeName<ATTRIBUTE_TYPE>
    ): ATTRIBUTE_TYPE? {
        // The first attribute with the matching name and a value of the requested type wins;
        // same-named values of other types are skipped, and no match gives null.
        return attributes.firstOrNull { attribute ->
            attribute.name == attributeName.name && attribute.value is ATTRIBUTE_TYPE
        }?.value as ATTRIBUTE_TYPE?
    }

    companion object {
        fun empty(assetIdentifier: String): AssetProfileData {
            return AssetProfileData(
                assetIdentifier,
                emptyList()
            )
        }
    }
}
