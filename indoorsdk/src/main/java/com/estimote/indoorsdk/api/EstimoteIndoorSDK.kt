/*
 * Declares the SDK entry point. The companion create() builds a BaseEstimoteIndoreSDK from the
 * application context, app id and app token, and cloudUrl defaults to null.
 */
package com.estimote.indoorsdk.api

import android.content.Context

import com.estimote.indoorsdk.internals.BaseEstimoteIndoreSDK

interface EstimoteIndoorSDK {
    companion object {
        fun create(applicationContext: Context,
                   appId: String,
                   appToken: String,
                   cloudUrl: String? = null) : EstimoteIndoorSDK =
            BaseEstimoteIndoreSDK(applicationContext = applicationContext,
                                  appId = appId,
                                  appToken = appToken,
                                  cloudUrl = cloudUrl)
    }

    /**
     * Returns a builder to configure and then start.
     */
    fun trackPosition() : EstimoteIndoorOnlineTrackerLauncher

    /**
     * Results come back through these callbacks, not through a return value.
     */
    fun getAvailableLocations(onDataReady : (List<EstimoteSimpleIndoorLocation>) -> Unit,
                              onError: (Throwable) -> Unit)

    fun showPositions() : EstimoteIndoorPresenterCombiner
}
