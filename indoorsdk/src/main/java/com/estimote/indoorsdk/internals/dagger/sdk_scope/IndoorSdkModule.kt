/*
 * Holds the values the SDK is created with (Context, appId, appToken and baseUrl) and exposes them
 * as bindings, telling the String ones apart with @Named qualifiers. On top of them it provides
 * device and SDK info for the cloud client, identifier generation, a cloud position reporter and
 * the update event source factory. These feed StartTrackingUseCase, which the online tracker
 * launcher wraps. The use case draws its data source from DataSourceModule and its event update
 * provider from PositionProviderModule, so those modules must be installed in the same component.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope

import android.content.Context
import android.os.Build

import com.estimote.cloud_plugin.api.DeviceInfo
import com.estimote.cloud_plugin.api.SdkInfo
import com.estimote.cloud_plugin.common.info.CommonDeviceInfoProvider
import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher
import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.internals.BaseEstimoteIndoorOnlineTrackerLauncher
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi
import com.estimote.indoorsdk.internals.presenter.BaseEstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.estimote.indoorsdk.internals.providers.PositionReporter
import com.estimote.indoorsdk.internals.providers.ToCloudPositionReporter
import com.estimote.indoorsdk.internals.usecase.DeviceIdentifierGenerator
import com.estimote.indoorsdk.internals.usecase.SimpleDeviceIdentifierGenerator
import com.estimote.indoorsdk.internals.usecase.StartTrackingUseCase

import dagger.Module
import dagger.Provides

import javax.inject.Named

/**
 * Constructor values are fixed for the component's lifetime; using other credentials or another
 * base URL needs a new module instance and a new component.
 */
@Module
internal class IndoorSdkModule
    (private val applicationContext: Context,
     private val appId: String,
     private val appToken: String,
     private val baseUrl: String)
{

    @IndoorSdkScope
    @Provides
    fun provideApplicationContext() : Context {
        return applicationContext;
    }

    // The three String bindings share one type, so every consumer must use the matching @Named
    // qualifier, otherwise Dagger cannot resolve which String to inject.
    @IndoorSdkScope
    @Provides
    @Named("appId")
    fun provideApplicationId() : String {
        return appId;
    }

    @IndoorSdkScope
    @Provides
    @Named("appToken")
    fun provideApplicationToken() : String {
        return appToken;
    }

    @IndoorSdkScope
    @Provides
    @Named("baseUrl")
    fun provideBaseUrl() : String {
        return baseUrl;
    }

    // Combines a fixed SDK version and name with the Android release string of the running device
    // from Build.VERSION.RELEASE.
    @IndoorSdkScope
    @Provides
    fun provideSdkInfo() : SdkInfo {
        return SdkInfo(
            "3.0.0-beta-11",
            "IndoorSDK",
            Build.VERSION.RELEASE
        );
    }

    // Scoped, so device info is read from the Context once per component and then reused by every
    // consumer.
    @IndoorSdkScope
    @Provides
    fun provideDeviceInfo() : DeviceInfo {
        return CommonDeviceInfoProvider().provideGeneralInfo(applicationContext);
    }

    @IndoorSdkScope
    @Provides
    fun provideDeviceIdentifierGenerator(): DeviceIdentifierGenerator {
        return SimpleDeviceIdentifierGenerator();
    }

    @IndoorSdkScope
    @Provides
    fun providePositionReporter(assetTrackingCloudRestApi: AssetTrackingCloudRestApi) : PositionReporter {
        return ToCloudPositionReporter(assetTrackingCloudRestApi)
    }

    @IndoorSdkScope
    @Provides
    fun providePositionUpdateSourceFactory(@Named("appId") appId: String, @Named("appToken") appToken: String) : IndoorUpdateEventSourceFactory {
        return IndoorUpdateEventSourceFactory(appId, appToken);
    }

    @IndoorSdkScope
    @Provides
    fun provideStartTrackingUseCase(
        dataSource:
        IndoorLocationDataSource,
        indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        deviceIdentifierGenerator: DeviceIdentifierGenerator,
        reporter: PositionReporter
    ): StartTrackingUseCase {
        return StartTrackingUseCase(
            dataSource,
            indoorEventUpdateProvider,
            indoorUpdateEventSourceFactory,
            deviceIdentifierGenerator);
    }

    @IndoorSdkScope
    @Provides
    fun provideEstimoteIndoorTrackerLauncher(
        startTrackingUseCase: StartTrackingUseCase
    ): EstimoteIndoorOnlineTrackerLauncher {
        return BaseEstimoteIndoorOnlineTrackerLauncher(startTrackingUseCase);
    }

    @IndoorSdkScope
    @Provides
    fun provideEstimoteIndoorPresenterCombiner(): EstimoteIndoorPresenterCombiner {
        // Passes the module's Context field directly instead of going through the Context binding;
        // both refer to the same object.
        return BaseEstimoteIndoorPresenterCombiner(applicationContext);
    }
}
