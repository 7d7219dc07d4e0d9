/*
 * Callback-based contract for fetching one indoor location by id, or all locations.
 */
package com.estimote.indoorsdk.cloud

import android.support.annotation.Keep

import com.estimote.indoorsdk.internals.models.Location

@Keep
interface IndoorCloudManager {
    fun getLocation(locationId: String, callback: CloudCallback<in Location>)
    fun getAllLocations(callback: CloudCallback<in List<Location>>)
}
