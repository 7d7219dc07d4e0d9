package com.estimote.indoorsdk.cloud

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import io.reactivex.Completable

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The asset tracking endpoint that the app names: positions are posted to the endpoint itself,
 * as a JSON list.
 */
interface AssetTrackingCloudApi {

    @POST(".")
    fun sendAssetPositions(@Body assetPositions: List<AssetPosition>): Completable

    companion object {
        // As in IndoorCloudApi, Retrofit's baseUrl throws unless endpoint ends with '/'.
        fun build(endpoint: String, vararg interceptors: Interceptor): AssetTrackingCloudApi {
            val clientBuilder = OkHttpClient().newBuilder()
            for (interceptor in interceptors) {
                clientBuilder.addInterceptor(interceptor)
            }

            val retrofit = Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(clientBuilder.build())
                    .build()
            return retrofit.create(AssetTrackingCloudApi::class.java)
        }
    }
}
