/*
 * Declares the indoor cloud's REST calls as Retrofit endpoints that return RxJava2 Observables,
 * and builds clients for them. The companion's build adds the given interceptors to a new OkHttp
 * client, uses Gson for request bodies and responses, and resolves each relative path against the
 * endpoint.
 */
package com.estimote.indoorsdk.cloud

import com.estimote.indoorsdk.internals.models.Location
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

import io.reactivex.Observable

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface IndoorCloudApi {

    @GET("v1/indoor/locations/{id}")
    fun getLocation(@Path("id") id: String): Observable<Location>

    @GET("v1/indoor/locations/")
    fun getAllLocations(): Observable<List<Location>>

    /**
     * Although named get, this sends the header as a JSON body in a POST and reads back the
     * parameters.
     */
    @POST("v1/indoor/positioning_parameters/")
    fun getPositioningParameters(@Body analyticsEventHeader: AnalyticsEventHeader): Observable<PositioningParameters>

    companion object {
        /**
         * The cloud's address, read by the cloud manager and the analytics upload. Set it, or the
         * JVM system property estimote.indoorsdk.cloudUrl, before building a manager to point them
         * elsewhere (e.g. at the cloud stand-in).
         */
        var cloudUrl: String = System.getProperty("estimote.indoorsdk.cloudUrl") ?: "https://cloud.estimote.com/"

        fun build(endpoint: String, vararg interceptors: Interceptor): IndoorCloudApi =
                build(endpoint, IndoorCloudApi::class.java, *interceptors)

        // Generic so other interface types can reuse the same client setup; the interceptors run
        // in the order they are passed.
        internal fun <T> build(endpoint: String, api: Class<T>, vararg interceptors: Interceptor): T {
            val clientBuilder = OkHttpClient().newBuilder()
            for (interceptor in interceptors) {
                clientBuilder.addInterceptor(interceptor)
            }

            // Retrofit rejects a base URL whose path does not end in a slash, so the endpoint must
            // end with one.
            val retrofit = Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(clientBuilder.build())
                    .build()
            return retrofit.create(api)
        }
    }

}
