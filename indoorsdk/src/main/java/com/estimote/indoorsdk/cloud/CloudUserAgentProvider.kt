package com.estimote.indoorsdk.cloud

import android.content.Context
import android.os.Build

import com.estimote.cloud_plugin.api.SdkInfo

import java.nio.charset.CharsetEncoder

/**
 * Builds the User-Agent header sent to the cloud from the SDK, the app and the device, e.g.
 * "EstimoteIndoorSDK/0.10.0 (com.example.app; Android 9; Google Pixel 3)". Characters the
 * encoder can't encode are left out, since a header value must stay ASCII.
 */
class CloudUserAgentProvider(
        private val context: Context,
        private val sdkInfo: SdkInfo,
        private val encoder: CharsetEncoder) {

    fun getUserAgent(): String {
        val userAgent = "${sdkInfo.name}/${sdkInfo.version} " +
                "(${context.packageName}; Android ${sdkInfo.osRelease}; ${Build.MANUFACTURER} ${Build.MODEL})"
        return userAgent.filter { encoder.canEncode(it) }
    }
}
