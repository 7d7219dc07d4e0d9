/*
 * Adds an HTTP Basic Authorization header to every outgoing OkHttp request, built from app id and
 * token joined by a colon.
 */
package com.estimote.indoorsdk.indoorsdk.cloud_plugin

import android.util.Base64

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthorizationHeaderInterceptor(appId: String, appToken: String) : Interceptor {

    /**
     * Encoded once at construction; NO_WRAP prevents a trailing newline, which a header value
     * cannot contain.
     */
    private val authString: String =
            Base64.encodeToString("$appId:$appToken".toByteArray(), Base64.NO_WRAP)

    override fun intercept(chain: Interceptor.Chain): Response =
            chain.proceed(buildBasicAuthHeader(chain))

    private fun buildBasicAuthHeader(chain: Interceptor.Chain): Request {
        return chain
                .request()
                .newBuilder()
                .addHeader("Authorization", "Basic $authString")
                .build()
    }
}
