/*
 * Builds the SDK's data layer: a cloud REST client set up with the app credentials and base URL,
 * an upstream handler over that client, a local database with a downstream handler, and a data
 * source that combines the two. The credentials, base URL and Context come from IndoorSdkModule,
 * so this module only resolves inside a component that also installs that module. Every binding
 * carries IndoorSdkScope, so each component instance builds exactly one of each. The one
 * Serializer, backed by the one Gson, is shared by the upstream and downstream handlers.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope

import android.content.Context

import com.estimote.cloud_plugin.api.DeviceInfo
import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.indoorsdk.indoorsdk.cloud_plugin.CloudApiFactory
import com.estimote.indoorsdk.indoorsdk.cloud_plugin.CloudApiFactory.DeserializerConfig
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.internals.data_source.repository.DownstreamDataHandler
import com.estimote.indoorsdk.internals.data_source.repository.RepositoryBasedIndoorLocationDataSource
import com.estimote.indoorsdk.internals.data_source.repository.UpstreamDataHandler
import com.estimote.indoorsdk.internals.data_source.repository.downstream.DatabaseDownstreamDataHandler
import com.estimote.indoorsdk.internals.data_source.repository.downstream.GsonSerializer
import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase
import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.estimote.indoorsdk.internals.data_source.repository.upstream.CloudUpstreamDataHandler
import com.estimote.indoorsdk.internals.data_source.repository.upstream.GeoJsonFeatureGeometryDeserializer
import com.estimote.indoorsdk.internals.data_source.repository.upstream.GeoJsonFeaturePropertiesDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal class DataSourceModule {

    @IndoorSdkScope
    @Provides
    fun priviedAssetTrackingCloudApi(
        @Named("appId") appId: String,
        @Named("appToken") appToken: String,
        @Named("baseUrl") baseUrl: String,
        deviceInfo: DeviceInfo,
        sdkInfo: SdkInfo
    ): AssetTrackingCloudRestApi {
        // Each DeserializerConfig pairs a TypeToken subclass, naming one nested response type,
        // with the deserializer used for that type when the client parses responses.
        return CloudApiFactory().create(
            AssetTrackingCloudRestApi::class.java,
            baseUrl,
            appId,
            appToken,
            // custom deserializers for GeoJSON feature properties and geometry
            (DeserializerConfig(
                GeoJsonFeaturePropertiesTypeToken(),
                GeoJsonFeaturePropertiesDeserializer()
            )),
            (DeserializerConfig(
                GeoJsonFeatureGeometryTypeToken(),
                GeoJsonFeatureGeometryDeserializer()
            ))
        )
    }

    /**
     * The handler receives the scoped REST client built above and the same Serializer instance
     * that the downstream handler gets.
     */
    @IndoorSdkScope
    @Provides
    fun provideUpstreamDataHandler(cloudRestApi: AssetTrackingCloudRestApi, serializer: Serializer): UpstreamDataHandler {
        return CloudUpstreamDataHandler(cloudRestApi, serializer)
    }

    @IndoorSdkScope
    @Provides
    fun providesIndoorDatabase(applicationContext: Context): IndoorDatabase {
        return IndoorDatabase.create(applicationContext)
    }

    /**
     * A default Gson with no adapters registered; the GeoJSON deserializers are handed only to the
     * REST client, not to this instance.
     */
    @IndoorSdkScope
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
            .create()
    }

    @IndoorSdkScope
    @Provides
    fun providesSerializer(gson: Gson): Serializer {
        return GsonSerializer(gson)
    }

    /**
     * Uses the shared database and Serializer, so local reads and writes go through the same
     * Serializer instance as the upstream side.
     */
    @IndoorSdkScope
    @Provides
    fun provideDownstreamDataHandler(database: IndoorDatabase, serializer: Serializer): DownstreamDataHandler {
        return DatabaseDownstreamDataHandler(database, serializer)
    }

    /**
     * Top of this module's graph: the cloud side and the database side meet here, and
     * StartTrackingUseCase in IndoorSdkModule takes the result as its data source.
     */
    @IndoorSdkScope
    @Provides
    fun provideIndoorLocationDataSource(upstream: UpstreamDataHandler, downstream: DownstreamDataHandler): IndoorLocationDataSource {
        return RepositoryBasedIndoorLocationDataSource(upstream, downstream)
    }
}
