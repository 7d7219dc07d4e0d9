/*
 * Holds one analytics event in the shape Gson serializes, with @SerializedName giving JSON keys
 * such as "event" and "date"; device and app fields default to empty strings, so callers may pass
 * only name, location and timestamp.
 */
package com.estimote.indoorsdk.cloud

import com.google.gson.annotations.SerializedName

data class AnalyticsEvent(
        @SerializedName("event") val name: String,
        @SerializedName("app_name") val appName: String = "",
        @SerializedName("device_id") val deviceId: String = "",
        @SerializedName("device_model") val deviceModel: String = "",
        @SerializedName("sdk_version") val sdkVersion: String = "",
        @SerializedName("platform") val platform: String = "",
        @SerializedName("location_identifier") val locationId: String,
        @SerializedName("date") val timestamp: String)
