/*
 * Groups a list of AnalyticsEvent with device model, SDK version and platform, serialized by Gson
 * under the keys named in @SerializedName.
 */
package com.estimote.indoorsdk.cloud

import com.google.gson.annotations.SerializedName

data class AnalyticsEventHeader(
        @SerializedName("device_model") val deviceModel: String,
        @SerializedName("sdk_version") val sdkVersion: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("events") val events: List<AnalyticsEvent>)
