/*
 * Supplies the SDK-scope bindings built from values the caller passes in (application context, app
 * id, app token, base URL) and wires the tracking launcher. The launcher wraps
 * StartTrackingUseCase, which is built from the data source, event update provider, update event
 * source factory and device identifier generator. Every provider is annotated @IndoorSdkScope, so
 * each object is created once per component and shared by all its subcomponents.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher
import com.estimote.indoorsdk.indoorsdk.internals.BaseEstimoteIndoorTrackerLauncher
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.ToCloudPositionReporter
import com.estimote.indoorsdk.indoorsdk.internals.usecase.DeviceIdentifierGenerator
import com.estimote.indoorsdk.indoorsdk.internals.usecase.SimpleDeviceIdentifierGenerator
import com.estimote.indoorsdk.indoorsdk.internals.usecase.StartTrackingUseCase
import com.estimote.indoorsdk.indoorsdk.presenter.BaseEstimoteIndoorPresenterCombiner

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Has no no-argument constructor, so the component builder must be given an instance of it.
 */
@Module
class IndoorSdkModule constructor(
    private val applicationContext: Context,
    private val appId: String,
    private val appToken: String,
    private val baseUrl: String
) {
    @Provides
    @IndoorSdkScope
    fun provideApplicationContext() = applicationContext

    @Provides
    @IndoorSdkScope
    @Named("appId")
    fun provideApplicationId() = appId

    @Provides
    @IndoorSdkScope
    @Named("appToken")
    fun provideApplicationToken() = appToken

    @Provides
    @IndoorSdkScope
    @Named("baseUrl")
    fun provideBaseUrl() = baseUrl

    @Provides
    @IndoorSdkScope
    fun provideDeviceIdentifierGenerator(): DeviceIdentifierGenerator {
        return SimpleDeviceIdentifierGenerator()
    }

    /**
     * AssetTrackingCloudRestApi must be bound elsewhere in this component's graph for this
     * provider to resolve.
     */
    @Provides
    @IndoorSdkScope
    fun providePositionReporter(assetTrackingCloudRestApi: AssetTrackingCloudRestApi): PositionReporter {
        return ToCloudPositionReporter(assetTrackingCloudRestApi)
    }

    /**
     * Reads the id and token back through their qualifiers rather than the module fields, so it
     * receives the same values the graph exposes.
     */
    @Provides
    @IndoorSdkScope
    fun providePositionUpdateSourceFactory(
        @Named("appId") appId: String,
        @Named("appToken") appToken: String
    ): IndoorUpdateEventSourceFactory {
        return IndoorUpdateEventSourceFactory(appId, appToken)
    }

    @Provides
    @IndoorSdkScope
    fun provideStartTrackingUseCase(
        dataSource: IndoorLocationDataSource,
        indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        deviceIdentifierGenerator: DeviceIdentifierGenerator,
        reporter: PositionReporter
    ): StartTrackingUseCase {
        return StartTrackingUseCase(
            dataSource,
            indoorEventUpdateProvider,
            indoorUpdateEventSourceFactory,
            deviceIdentifierGenerator
        )
    }

    /**
     * Because the use case is scoped, the launcher and any other consumer share one
     * StartTrackingUseCase.
     */
    @Provides
    @IndoorSdkScope
    fun provideEstimoteIndoorTrackerLauncher(startTrackingUseCase: StartTrackingUseCase): EstimoteIndoorTrackerLauncher {
        return BaseEstimoteIndoorTrackerLauncher(startTrackingUseCase)
    }

    @Provides
    @IndoorSdkScope
    fun provideEstimoteIndoorPresenterCombiner(): EstimoteIndoorPresenterCombiner {
        return BaseEstimoteIndoorPresenterCombiner()
    }
}
