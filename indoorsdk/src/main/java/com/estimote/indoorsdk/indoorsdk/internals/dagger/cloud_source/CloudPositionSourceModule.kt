/*
 * Supplies the cloud tracking objects for one location. The constructor fixes the location
 * identifier, the socket API is built from it plus credentials and a serializer that this module
 * does not provide, and the event source wraps that socket API.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource

import dagger.Module
import dagger.Provides

import javax.inject.Named

@Module
internal class CloudPositionSourceModule(
        private val locationIdentifier: String
) {

    @Provides
    @CloudPositionSourceScope
    fun provideAssetTrackingCloudSocketApi(@Named("appId") appId: String,
                                           @Named("appToken") appToken: String,
                                           @Named("baseUrl") baseUrl: String,
                                           serializer: Serializer): AssetTrackingCloudSocketApi =

            AssetTrackingCloudSocketApi(appId, appToken, baseUrl, locationIdentifier, serializer)

    @Provides
    @CloudPositionSourceScope
    fun provideCloudPositionUpdateSource(socketApi: AssetTrackingCloudSocketApi): CloudIndoorEventUpdateSource =

            CloudIndoorEventUpdateSource(socketApi)

}
