/*
 * Holds one process-wide dependency graph and hands out scoped child graphs built from it.
 * initialize builds the root component from the app context, credentials and base URL, and stores
 * it in a companion field. Every other entry point reads that field and throws
 * IllegalStateException if initialize has not run yet. The child components for local tracking,
 * the map presenter and the cloud position source are each created with plus() on the root, so
 * they reuse the root's bindings and add their own modules. Each initialize*Component call builds
 * a new child component; none of them is cached here.
 */
package com.estimote.indoorsdk.internals.dagger

import android.app.Notification
import android.content.Context
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.internals.BaseEstimoteIndoreSDK
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule
import com.estimote.indoorsdk.internals.dagger.sdk_scope.DaggerIndoorSDKComponent
import com.estimote.indoorsdk.internals.dagger.sdk_scope.DataSourceModule
import com.estimote.indoorsdk.internals.dagger.sdk_scope.IndoorSDKComponent
import com.estimote.indoorsdk.internals.dagger.sdk_scope.IndoorSdkModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceComponent
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation

/**
 * The private constructor means instances come only from initialize, which also stores the new
 * instance.
 */
internal class Dagger private constructor(
    applicationContext: Context,
    baseUrl: String,
    appId: String,
    appToken: String
) {

    /**
     * Built once per Dagger instance during construction. The arguments reach IndoorSdkModule as
     * appId, appToken, baseUrl, which is a different order from this constructor's parameters.
     */
    private val indoorSDKComponent: IndoorSDKComponent = DaggerIndoorSDKComponent.builder()
        .indoorSdkModule(
            IndoorSdkModule(
                applicationContext,
                appId,
                appToken,
                baseUrl
            )
        )
        .dataSourceModule(DataSourceModule())
        .build()

    companion object {
        // A plain nullable field with no synchronization; it stays null until initialize runs, and
        // each initialize call overwrites it.
        private var instance: Dagger? = null

        // Used by every entry point below; it fails fast with IllegalStateException instead of
        // handing back null before initialize.
        private val DAGGER: Dagger
            get() = instance ?: throw IllegalStateException("Dagger needs to be initialized first!")

        fun initialize(
            applicationContext: Context,
            baseUrl: String,
            appId: String,
            appToken: String
        ): Dagger {
            // Calling again builds a fresh root graph and replaces the stored one, while child
            // components already made from the old root keep referring to it.
            return Dagger(applicationContext, baseUrl, appId, appToken).also { instance = it }
        }

        // Fills the injected members of the given SDK object from the root component, so
        // initialize must come first.
        fun injectInto(estimoteIndoorSDK: BaseEstimoteIndoreSDK) {
            DAGGER.indoorSDKComponent.inject(estimoteIndoorSDK)
        }

        fun initializeTrackerComponent(
            location: EstimoteIndoorLocation,
            updateIntervalMillis: Long,
            notification: Notification?,
            asset: EstimoteAsset,
            locationPacketProvider: LocationPacketsSteamProvider?
        ): LocalPositionSourceComponent {
            // The subcomponent combines per-session values (location, optional notification, asset
            // and optional packet provider) with the algorithm modules. The update interval goes
            // only to IndoorLocationManagerModule.
            return DAGGER.indoorSDKComponent
                .plus(
                    LocalPositionSourceModule(
                        location,
                        notification,
                        asset,
                        locationPacketProvider
                    ), GeometryModule(), FiltersModule(), ConfigurationModule(), SensorsModule(),
                    IndoorLocationManagerModule(updateIntervalMillis), PathResolverModule()
                )
        }

        // The caller's callbacks and renderer are held by IndoorPresenterModule for as long as the
        // returned component lives.
        fun initializePresenterComponent(
            locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
            errorHandler: (Throwable) -> Unit,
            renderer: EstimoteIndoorRenderer,
            assetProfileDataSource: EstimoteAssetProfileDataSource,
            onAssetClickedListener: (AssetProfileData) -> Unit,
            onZoneClickListener: (String) -> Unit,
            styleResolver: EstimoteIndoorPresenterStyleResolver
        ): IndoorPresenterComponent =
            DAGGER.indoorSDKComponent.plus(
                IndoorPresenterModule(
                    locationSelector,
                    errorHandler,
                    renderer,
                    assetProfileDataSource,
                    onAssetClickedListener,
                    onZoneClickListener,
                    styleResolver
                )
            )


        // Each call yields a separate cloud subcomponent bound to the given location identifier.
        fun initializeCloudLocationSourceComponent(locationIdentifier: String): CloudPositionSourceComponent =
            DAGGER.indoorSDKComponent.plus(CloudPositionSourceModule(locationIdentifier))
    }


}
