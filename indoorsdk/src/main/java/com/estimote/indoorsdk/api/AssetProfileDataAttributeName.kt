/*
 * Defines typed attribute keys that pair a name with a value type, so withValue builds attributes
 * and AssetProfileData.getAttributeValue reads them back as that type.
 */
package com.estimote.indoorsdk.api

import android.graphics.drawable.Drawable

class AssetProfileDataAttributeName<ATTRIBUTE_TYPE : Any>(
    val name: String
) {

    /**
     * The type parameter stops a value of the wrong type from being attached to this name.
     */
    fun withValue(value: ATTRIBUTE_TYPE): EstimoteAssetProfileDataSource.AssetProfileAttribute<ATTRIBUTE_TYPE> {
        return EstimoteAssetProfileDataSource.AssetProfileAttribute(
            name,
            value
        )
    }

    /**
     * All predefined keys hold String values except MARKER_DRAWABLE, which holds a Drawable.
     */
    companion object {
        val DISPLAY_NAME = AssetProfileDataAttributeName<String>(
            "DISPLAY_NAME"
        )
        val FIRST_NAME = AssetProfileDataAttributeName<String>(
            "FIRST_NAME"
        )
        val LAST_NAME = AssetProfileDataAttributeName<String>(
            "LAST_NAME"
        )
        val DESCRIPTION = AssetProfileDataAttributeName<String>(
            "DESCRIPTION"
        )
        val AVATAR_URL = AssetProfileDataAttributeName<String>(
            "AVATAR_URL"
        )
        val MARKER_DRAWABLE = AssetProfileDataAttributeName<Drawable>(
            "MARKER_DRAWABLE"
        )
    }
}
