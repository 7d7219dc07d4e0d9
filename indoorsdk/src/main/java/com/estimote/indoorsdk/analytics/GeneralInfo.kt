/*
 * App and device details copied into each uploaded event, with some of them also placed in the
 * request header.
 */
package com.estimote.indoorsdk.analytics

internal data class GeneralInfo(
        val appName : String = "",
        val deviceId: String = "",
        val deviceModel: String = "",
        val sdkVersion: String = "",
        val platform: String = "",
        val locationCloudId: String = ""
)
