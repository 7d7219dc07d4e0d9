/*
 * Declares the root Dagger component of the SDK scope, assembled from IndoorSdkModule,
 * DataSourceModule and PositionProviderModule. Its plus methods create subcomponents for local
 * tracking, presentation and cloud-sourced positions. Each subcomponent sees every binding of this
 * scope plus those of the modules passed in, so scoped objects such as the tracking use case are
 * shared with it. The component must be built first, with an IndoorSdkModule instance, because
 * that module has constructor arguments Dagger cannot supply.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope

import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoreSDK
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source.CloudPositionSourceModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterComponent
import com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope.IndoorPresenterModule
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

import dagger.Component

/**
 * Scoped bindings in this graph are created once per component instance and reused afterwards.
 */
@IndoorSdkScope
@Component(modules = [IndoorSdkModule::class, DataSourceModule::class, PositionProviderModule::class])
interface IndoorSDKComponent {
    /**
     * Each call builds a new subcomponent, so objects scoped to that subcomponent are not shared
     * between calls; all ten modules must be passed.
     */
    fun plus(trackingModule: LocalPositionSourceModule, geometryModule: GeometryModule, filtersModule: FiltersModule, analyticsModule: AnalyticsModule, dateAndTimeModule: DateAndTimeModule, configurationModule: ConfigurationModule, sensorsModule: SensorsModule, indoorLocationManagerModule: IndoorLocationManagerModule, schedulersModule: SchedulersModule, pathResolverModule: PathResolverModule): LocalPositionSourceComponent

    fun plus(presenterModule: IndoorPresenterModule): IndoorPresenterComponent

    fun plus(cloudPositionSourceModule: CloudPositionSourceModule): CloudPositionSourceComponent

    fun inject(indoorSDK: BaseEstimoteIndoreSDK)
}
