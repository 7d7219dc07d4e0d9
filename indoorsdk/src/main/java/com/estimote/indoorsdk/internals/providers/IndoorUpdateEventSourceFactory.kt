/*
 * Builds indoor event update sources by initializing a component through Dagger and returning that
 * component's event source. The local variant passes the asset, location, update interval,
 * optional notification and packet provider. The cloud variant passes only a location identifier.
 */
package com.estimote.indoorsdk.internals.providers

import android.app.Notification
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.indoorsdk.internals.dagger.Dagger
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import javax.inject.Named

internal class IndoorUpdateEventSourceFactory(
        @Named("appId") private val appId: String,
        @Named("appToken") private val appToken: String
) {

    /**
     * Since notification has a default but comes before the required locationPacketProvider, a
     * caller who omits it must pass the later argument by name.
     */
    fun getLocalIndoorEventUpdateSource(
            localAsset: EstimoteAsset,
            location: EstimoteIndoorLocation,
            updateIntervalMillis: Long,
            notification: Notification? = null,
            locationPacketProvider: LocationPacketsSteamProvider?
    ): EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource = Dagger
            .initializeTrackerComponent(location, updateIntervalMillis, notification, localAsset, locationPacketProvider)
            .indoorEventSource

    fun getCloudIndoorEventUpdateSource(
            locationIdentifier: String
    ): EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource = Dagger
            .initializeCloudLocationSourceComponent(locationIdentifier)
            .getIndoorEventSource()
}
