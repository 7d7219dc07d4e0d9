/*
 * Builds the SDK-scoped data layer. A Gson with the zones GeoJSON adapter backs one Serializer,
 * and both the database-backed downstream handler and the cloud-backed upstream handler use it.
 * The two handlers are then joined into the IndoorLocationDataSource. The REST API is built from
 * three strings that the component graph must bind under the names appId, appToken and baseUrl.
 * Every provider carries @IndoorSdkScope, so Dagger creates each object once per scope and hands
 * the same instance to every dependent. The order of declarations here does not matter.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.cloud_plugin.CloudApiFactory
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.DownstreamDataHandler
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.RepositoryBasedIndoorLocationDataSource
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.UpstreamDataHandler
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.DatabaseDownstreamDataHandler
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.GsonSerializer
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.CloudUpstreamDataHandler
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.GeoJsonFeatureGeometryDeserializer
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.GeoJsonFeaturePropertiesDeserializer
import com.estimote.indoorsdk.indoorsdk.presenter.ZonePresenterHandlerService
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Has no fields. Every input, including the Context for the database, arrives as a provider
 * parameter that Dagger supplies.
 */
@Module
class DataSourceModule {

    @Provides
    @IndoorSdkScope
    fun providesIndoorDatabase(applicationContext: Context): IndoorDatabase {
        // The database is created once per scope, so every handler that asks for it in that scope
        // gets the same IndoorDatabase instance.
        return IndoorDatabase.create(applicationContext)
    }


    @Provides
    @IndoorSdkScope
    fun provideGson(): Gson {
        // The adapter is registered only for ZonesGeoJsonConfiguration. This Gson backs the shared
        // Serializer, so both the database and cloud handlers read and write that type through it.
        return GsonBuilder()
            .registerTypeAdapter(
                object : TypeToken<ZonePresenterHandlerService.ZonesGeoJsonConfiguration>() {}.type,
                ZonePresenterHandlerService.AllZonesGeoJsonGsonAdapter()
            )
            .create()
    }

    @Provides
    @IndoorSdkScope
    fun providesSerializer(gson: Gson): Serializer {
        // Wraps the scoped Gson, so anything serialized through this Serializer gets the zones
        // adapter registered in provideGson.
        return GsonSerializer(gson)
    }

    @Provides
    @IndoorSdkScope
    fun provideDownstreamDataHandler(database: IndoorDatabase, serializer: Serializer): DownstreamDataHandler {
        // Takes the shared database and Serializer, so local reads and writes go through the same
        // Gson configuration as cloud data.
        return DatabaseDownstreamDataHandler(database, serializer)
    }

    /**
     * Pairs the cloud-facing upstream handler with the database-backed downstream handler behind
     * one data source.
     */
    @Provides
    @IndoorSdkScope
    fun provideIndoorLocationDataSource(
        upstream: UpstreamDataHandler,
        downstream: DownstreamDataHandler
    ): IndoorLocationDataSource {
        // Upstream comes first and downstream second, in the same order as the constructor.
        return RepositoryBasedIndoorLocationDataSource(upstream, downstream)
    }

    /**
     * Receives the REST API from the provider below. Dagger resolves it from the return type, not
     * from where the provider is declared.
     */
    @Provides
    @IndoorSdkScope
    fun provideUpstreamDataHandler(
        cloudRestApi: AssetTrackingCloudRestApi,
        serializer: Serializer
    ): UpstreamDataHandler {
        // Uses the same scoped Serializer instance as the downstream handler.
        return CloudUpstreamDataHandler(cloudRestApi, serializer)
    }

    /**
     * The factory takes the base URL first and then the app id and token, which is not the order
     * of the parameters here, so keep that order when editing the call.
     */
    @Provides
    @IndoorSdkScope
    fun priviedAssetTrackingCloudApi(
        @Named("appId") appId: String,
        @Named("appToken") appToken: String,
        @Named("baseUrl") baseUrl: String
    ): AssetTrackingCloudRestApi {
        // The GeoJSON feature property and geometry deserializers are passed to the factory here.
        // They are not registered on the Gson provided above.
        return CloudApiFactory().create(
            AssetTrackingCloudRestApi::class.java,
            baseUrl,
            appId, appToken,
            CloudApiFactory.DeserializerConfig(
                object : TypeToken<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureProperties>() {},
                GeoJsonFeaturePropertiesDeserializer()
            ),
            CloudApiFactory.DeserializerConfig(
                object : TypeToken<AssetTrackingCloudRestApi.DetailedLocationResponse.GeoJsonFeatureGeometry>() {},
                GeoJsonFeatureGeometryDeserializer()
            )
        )
    }
}
