package com.estimote.indoorsdk.cloud

import android.support.annotation.Keep

@Keep
interface IndoorCloudManager {
    fun getLocation(locationId: String, callback: CloudCallback<in Location>)
    fun getAllLocations(callback: CloudCallback<in List<Location>>)
}
