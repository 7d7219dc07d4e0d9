/*
 * Named TypeToken subclass capturing the GeoJSON feature geometry type, paired with its custom
 * deserializer.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope

import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.google.gson.reflect.TypeToken

internal class GeoJsonFeatureGeometryTypeToken : TypeToken<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry>() {
}
