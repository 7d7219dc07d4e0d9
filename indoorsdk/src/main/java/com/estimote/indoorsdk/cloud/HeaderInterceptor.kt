/*
 * Adds a JSON Accept header and the provider's User-Agent to every outgoing OkHttp request, then a
 * Basic Authorization header when the credentials hold a non-empty value, before passing the
 * request on down the chain.
 */
package com.estimote.indoorsdk.cloud

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.CloudCredentials

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor(
        val context: Context,
        private val cloudCredentials: CloudCredentials,
        private val cloudUserAgentProvider: CloudUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()

        request = request.newBuilder()
                .addHeader("Accept", "application/json")
                .addHeader("User-Agent", cloudUserAgentProvider.getUserAgent())
                .build()

        request = addAuthorizationHeaders(request)
        return chain.proceed(request)
    }

    private fun addAuthorizationHeaders(request: Request): Request {
        return when {
            // The stored value goes after "Basic " as given, with no encoding here; an empty value
            // sends the request with no Authorization header.
            cloudCredentials.basicAuthorisation.isNotEmpty() -> request.newBuilder()
                    .addHeader("Authorization", "Basic ${cloudCredentials.basicAuthorisation}")
                    .build()
            else -> request
        }
    }

}
