/*
 * Builds, for a single location identifier, the socket API and the event source that wraps it. It
 * takes appId, appToken, baseUrl and the serializer from the parent graph, matching the named
 * bindings.
 */
package com.estimote.indoorsdk.internals.dagger.cloud_source

import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi
import com.estimote.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class CloudPositionSourceModule(private val locationIdentifier: String) {

    /**
     * Because this provider is scoped, the event source and any other consumer in the same
     * component share one socket API object.
     */
    @CloudPositionSourceScope
    @Provides
    fun provideAssetTrackingCloudSocketApi(
        @Named("appId") appId: String,
        @Named("appToken") appToken: String,
        @Named("baseUrl") baseUrl: String,
        serializer: Serializer
    ): AssetTrackingCloudSocketApi =
        AssetTrackingCloudSocketApi(appId, appToken, baseUrl, locationIdentifier, serializer)

    /**
     * Wraps the scoped socket API, so one component yields one event source per socket.
     */
    @CloudPositionSourceScope
    @Provides
    fun provideCloudPositionUpdateSource(socketApi: AssetTrackingCloudSocketApi): CloudIndoorEventUpdateSource =
        CloudIndoorEventUpdateSource(socketApi)

}
