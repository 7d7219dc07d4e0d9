/*
 * Root Dagger component of the SDK, assembled from IndoorSdkModule, DataSourceModule and
 * PositionProviderModule under IndoorSdkScope. It is the parent of three subcomponents, each
 * created through a plus method. Every subcomponent can use all bindings of this graph, such as
 * the credentials, the data source and the event update provider.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope

import com.estimote.indoorsdk.internals.BaseEstimoteIndoreSDK
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent
import com.estimote.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent
import com.estimote.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceComponent
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule

import dagger.Component

@IndoorSdkScope
@Component(modules = [IndoorSdkModule::class, DataSourceModule::class, PositionProviderModule::class])
internal interface IndoorSDKComponent {

    /**
     * Declared as an operator, so it can be called as component + CloudPositionSourceModule(...).
     */
    operator fun plus(cloudPositionSourceModule: CloudPositionSourceModule) : CloudPositionSourceComponent

    /**
     * Not an operator, because Kotlin's plus operator takes exactly one argument; all seven
     * modules of the local tracking graph must be passed on each call.
     */
    fun plus(trackingModule: LocalPositionSourceModule,
                                    geometryModule: GeometryModule,
                                    filtersModule: FiltersModule,
                                    configurationModule: ConfigurationModule,
                                    sensorsModule: SensorsModule,
                                    indoorLocationManagerModule: IndoorLocationManagerModule,
                                    pathResolverModule: PathResolverModule) : LocalPositionSourceComponent

    /**
     * Declared as an operator like the cloud variant, taking the single module the presenter
     * subcomponent needs.
     */
    operator fun plus(presenterModule: IndoorPresenterModule): IndoorPresenterComponent

    fun inject(indoorSDK: BaseEstimoteIndoreSDK)
}
