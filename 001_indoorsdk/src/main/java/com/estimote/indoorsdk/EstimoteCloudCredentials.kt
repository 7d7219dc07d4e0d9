/*
 * Exposes app credentials as an HTTP Basic authorisation token.
 */
package com.estimote.indoorsdk

import android.support.annotation.Keep

import com.estimote.indoorsdk_module.cloud.CloudCredentials

import okio.ByteString

@Keep
class EstimoteCloudCredentials(appId: String, appToken: String) : CloudCredentials {

    /**
     * Built once on first read, as the UTF-8 Base64 of "appId:appToken".
     */
    override val basicAuthorisation: String by lazy {
        ByteString.encodeUtf8("$appId:$appToken").base64()
    }

}
