package com.estimote.indoorsdk.indoorsdk.api

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoreSDK

import io.reactivex.Single

/**
 * Entry point of the Indoor SDK. Obtain instances through create.
 */
interface EstimoteIndoorSDK {

    companion object {
        /**
         * Creates instance of the SDK.
         * @param applicationContext Android's [Context].
         * @param appId - unique ID of application that is assigned on registration
         * @param appToken - unique token of application that is assigned on registration
         */
        fun create(applicationContext: Context,
                    appId: String,
                   appToken: String): EstimoteIndoorSDK {
            // Every call builds a new BaseEstimoteIndoreSDK. No instance is cached or shared
            // between calls.
            return BaseEstimoteIndoreSDK(applicationContext, appId, appToken)
        }
    }
    /**
     * Signals end user / asset's position in Indoor Location.
     */
    fun trackPosition(): EstimoteIndoorTrackerLauncher

    /**
     * Returns list of all registered locations ids and names
     */
    fun getAvailableLocations(): Single<List<EstimoteSimpleIndoorLocation>>

    /**
     * Lets user show positions and trails of currently observed assets in Indoor Location
     */
    fun showPositions(): EstimoteIndoorPresenterCombiner
}
