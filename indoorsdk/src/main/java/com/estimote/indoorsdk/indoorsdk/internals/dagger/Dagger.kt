/*
 * Holds one process-wide Dagger object graph for the indoor SDK and hands out child graphs built
 * from it. initialize must run first: it builds the root IndoorSDKComponent from the context,
 * endpoint and credentials and stores the instance, and every other companion function reaches it
 * through the lazy DAGGER property. injectInto fills an SDK object from the root graph. The three
 * initialize*Component functions each call plus on the root with fresh modules, so every call
 * yields a new subcomponent whose scoped objects are separate from those of earlier calls.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger

import android.app.Notification
import android.content.Context

import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocation
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoreSDK
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope.DaggerIndoorSDKComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope.DataSourceModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope.IndoorSDKComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope.IndoorSdkModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.AnalyticsModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.DateAndTimeModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SchedulersModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRenderer

/**
 * The constructor is private, so a graph can only be created through initialize; the arguments
 * reach IndoorSdkModule in the order appId, appToken, baseUrl.
 */
internal class Dagger private constructor(applicationContext: Context, baseUrl: String, appId: String, appToken: String) {

    private val indoorSDKComponent: IndoorSDKComponent = DaggerIndoorSDKComponent.builder()
            .indoorSdkModule(IndoorSdkModule(applicationContext, appId, appToken, baseUrl))
            .dataSourceModule(DataSourceModule())
            .build()

    companion object {

        // Resolved on first read and then fixed. A read before initialize throws
        // IllegalStateException, and because Kotlin's lazy does not cache a thrown exception, a
        // later read after initialize still succeeds. Once it has resolved, further initialize
        // calls replace instance but not the graph that DAGGER returns.
        private val DAGGER: Dagger by lazy { instance ?: throw IllegalStateException("Dagger needs to be initialized first!") }

        // Set only by initialize and read only by the DAGGER initializer.
        private var instance: Dagger? = null

        fun initialize(applicationContext: Context, baseUrl: String, appId: String, appToken: String): Dagger =
                Dagger(applicationContext, baseUrl, appId, appToken).also {
                    instance = it
                }

        // Fills the injectable members of the given SDK object from the root component, so it
        // throws if called before initialize.
        fun injectInto(estimoteIndoorSDK: BaseEstimoteIndoreSDK) {
            DAGGER.indoorSDKComponent.inject(estimoteIndoorSDK)
        }

        // Builds a tracking subcomponent for one location and asset. The location, optional
        // notification and asset go into LocalPositionSourceModule and the update interval goes
        // into IndoorLocationManagerModule; the other modules are created without arguments.
        fun initializeTrackerComponent(location: EstimoteIndoorLocation,
                                       updateIntervalMillis: Long,
                                       notification: Notification?,
                                       asset: EstimoteAsset
        ): LocalPositionSourceComponent =

                DAGGER.indoorSDKComponent.plus(LocalPositionSourceModule(location, notification, asset),
                        GeometryModule(),
                        FiltersModule(),
                        AnalyticsModule(),
                        DateAndTimeModule(),
                        ConfigurationModule(),
                        SensorsModule(),
                        IndoorLocationManagerModule(updateIntervalMillis, true),
                        SchedulersModule(),
                        PathResolverModule())

        // Builds a presenter subcomponent; the location selector, callbacks, renderer, data source
        // and theme resource id pass unchanged into IndoorPresenterModule.
        fun initializePresenterComponent(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
                errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler,
                renderer: EstimoteIndoorRenderer,
                assetProfileDataSource: AssetProfileDataSource,
                onAssetClickedListener: (AssetProfileDataSource.AssetProfileData) -> Unit,
                rendererThemeResId: Int): IndoorPresenterComponent =

                DAGGER.indoorSDKComponent.plus(IndoorPresenterModule(locationSelector,
                        errorHandler,
                        renderer,
                        assetProfileDataSource,
                        onAssetClickedListener,
                        rendererThemeResId))

        // Builds a cloud subcomponent bound to one location identifier; two calls give two
        // components, each with its own scoped socket API.
        fun initializeCloudLocationSourceComponent(locationIdentifier: String) : CloudPositionSourceComponent =

                 DAGGER.indoorSDKComponent.plus(CloudPositionSourceModule(locationIdentifier))
    }
}
