package com.estimote.indoorsdk.cloud

import io.reactivex.Completable

import okhttp3.Interceptor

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
        fun build(endpoint: String, vararg interceptors: Interceptor): AssetTrackingCloudApi =
                IndoorCloudApi.build(endpoint, AssetTrackingCloudApi::class.java, *interceptors)
    }
}
