/*
 * Adds an Accept: application/json header to every outgoing request, passing the rebuilt copy down
 * the OkHttp chain.
 */
package com.estimote.indoorsdk.indoorsdk.cloud_plugin

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class ContentTypeHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(buildHeader(chain))

    private fun buildHeader(chain: Interceptor.Chain): Request {
        return chain
                .request()
                .newBuilder()
                .addHeader("Accept", "application/json")
                .build()
    }
}
