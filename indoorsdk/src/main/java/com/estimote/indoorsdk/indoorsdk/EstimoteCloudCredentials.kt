/*
 * Builds a Basic-authorisation value from an app ID and app token.
 */
package com.estimote.indoorsdk.indoorsdk

import android.support.annotation.Keep

import okio.ByteString

@Keep
class EstimoteCloudCredentials(appId: String,
                               appToken: String
) : CloudCredentials {

    /**
     * Computed once, on first read, as Base64 of the UTF-8 bytes of appId:appToken.
     */
    override val basicAuthorisation: String by lazy {
        val clientCredentialsString = "$appId:$appToken"

        ByteString.encodeUtf8(clientCredentialsString).base64()
    }
}
