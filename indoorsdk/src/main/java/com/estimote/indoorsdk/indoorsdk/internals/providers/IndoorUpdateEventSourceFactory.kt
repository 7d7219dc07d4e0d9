/*
 * Builds indoor event update sources from Dagger components. The local source tracks one asset in
 * a location at an update interval. The cloud source is keyed only by a location identifier.
 */
package com.estimote.indoorsdk.indoorsdk.internals.providers

import android.app.Notification
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.dagger.Dagger
import javax.inject.Named

class IndoorUpdateEventSourceFactory(
        @param:Named("appId") private val appId: String,
        @param:Named("appToken") private val appToken: String
) {

    /**
     * Passes its arguments to Dagger.initializeTrackerComponent and returns the resulting
     * component's indoorEventSource. The notification may be omitted and then defaults to null.
     */
    fun getLocalIndoorEventUpdateSource(
            localAsset: EstimoteAsset,
            location: EstimoteIndoorLocation,
            updateIntervalMillis: Long,
            notification: Notification? = null
    ): EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource =
            Dagger.initializeTrackerComponent(location,
                    updateIntervalMillis,
                    notification,
                    localAsset).indoorEventSource

    /**
     * Follows the same pattern through the cloud location source component.
     */
    fun getCloudIndoorEventUpdateSource(locationIdentifier: String): EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource =
            Dagger.initializeCloudLocationSourceComponent(locationIdentifier).indoorEventSource
}
