/*
 * Builds a Retrofit implementation of the given API interface, using a Gson converter with
 * caller-supplied deserializers, RxJava2 call adapters, and an OkHttp client carrying the Accept
 * and Basic-auth interceptors. Each create call builds a fresh Gson, OkHttp client and Retrofit
 * instance.
 */
package com.estimote.indoorsdk.indoorsdk.cloud_plugin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class CloudApiFactory {

    fun <T> create(apiClass: Class<T>,
                   baseUrl: String,
                   appId: String,
                   appToken: String,
                   vararg deserializers: DeserializerConfig<*>): T {
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(createGson(*deserializers)))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getHttpClient(ContentTypeHeaderInterceptor(), AuthorizationHeaderInterceptor(appId, appToken)))
                .build()
                .create(apiClass)
    }

    private fun getHttpClient(vararg interceptors: Interceptor): OkHttpClient {
        val clientBuilder = OkHttpClient().newBuilder()
        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }
        return clientBuilder.build()
    }

    /**
     * TypeToken keeps the full generic type, such as List<Foo>, which a plain Class would erase.
     */
    data class DeserializerConfig<T>(val typeToken: TypeToken<T>, val jsonDeserializer: JsonDeserializer<T>)

    private fun createGson(vararg deserializers: DeserializerConfig<*>): Gson {
        val builder = GsonBuilder()
        /**
         * Each deserializer is used only when Gson handles exactly its registered type.
         */
        deserializers.forEach { builder.registerTypeAdapter(it.typeToken.type, it.jsonDeserializer) }
        builder.apply {
            // Maps with non-primitive keys are written as arrays of key-value pairs instead of
            // toString keys.
            enableComplexMapKeySerialization()
            serializeNulls()
            setPrettyPrinting()
        }
        return builder.create()
    }
}
