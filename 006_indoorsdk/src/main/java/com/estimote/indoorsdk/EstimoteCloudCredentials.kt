package com.estimote.indoorsdk

import android.support.annotation.Keep
import android.util.Base64

import com.estimote.internal_plugins_api.cloud.CloudCredentials

/**
 * Stores Estimote Cloud credentials.
 */
@Keep
class EstimoteCloudCredentials(appId: String, appToken: String) : CloudCredentials {

    // HTTP Basic authorisation header value, built on first use
    override val basicAuthorisation: String by lazy {
        "Basic " + Base64.encodeToString("$appId:$appToken".toByteArray(), Base64.NO_WRAP)
    }
}
