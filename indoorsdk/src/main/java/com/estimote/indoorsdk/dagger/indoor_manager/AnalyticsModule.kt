/*
 * Supplies the analytics dependencies for one component, each created once because of @Singleton
 * and built from the context, location and credentials given to the constructor. The ASCII encoder
 * feeds the user agent provider, which feeds the header interceptor of the analytics API client.
 * General info, the SQLite event repository and that cloud client are then combined in the
 * analytics manager. The date formatter, timer and scheduler provider it also needs are not
 * provided here and must come from another binding in the graph.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import android.content.Context
import android.os.Build

import com.estimote.indoorsdk.analytics.AnalyticsEventRepository
import com.estimote.indoorsdk.analytics.AnalyticsManager
import com.estimote.indoorsdk.analytics.GeneralInfo
import com.estimote.indoorsdk.analytics.GeneralInfoProvider
import com.estimote.indoorsdk.analytics.IndoorAnalyticsManager
import com.estimote.indoorsdk.analytics.SQLiteAnalyticsEventRepository
import com.estimote.indoorsdk.cloud.CloudUserAgentProvider
import com.estimote.indoorsdk.cloud.HeaderInterceptor
import com.estimote.indoorsdk.cloud.IndoorCloudApi
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.cloud.analytics.AnalyticsCloudManager
import com.estimote.indoorsdk.cloud.analytics.AnalyticsIndoorCloudManager
import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.common.time.DateFormatter
import com.estimote.indoorsdk.common.time.Timer
import com.estimote.indoorsdk.indoorsdk.CloudCredentials
import com.estimote.cloud_plugin.api.SdkInfo

import dagger.Module
import dagger.Provides

import java.nio.charset.Charset

import javax.inject.Singleton

import java.nio.charset.CharsetEncoder

/**
 * This module builds its own user agent provider, encoder and API client, separate from those in
 * the cloud manager module.
 */
@Module
internal class AnalyticsModule(
        private val context: Context,
        private val location: Location,
        private val cloudCredentials: CloudCredentials) {

    /**
     * Computed once per component, so all events share the general info derived from the
     * constructor's location.
     */
    @Singleton
    @Provides
    fun provideGeneralInfo(): GeneralInfo = GeneralInfoProvider().createGeneralInfo(context, location)

    /**
     * The repository keeps events in SQLite on the device until the manager sends them.
     */
    @Singleton
    @Provides
    fun provideAnalyticsEventRepository(): AnalyticsEventRepository = SQLiteAnalyticsEventRepository(context)

    @Singleton
    @Provides
    fun provideUserAgentProvider(asciiEncoder: CharsetEncoder): CloudUserAgentProvider {
        // The SDK name and version are fixed strings, and only the OS release comes from the
        // running device.
        return CloudUserAgentProvider(context, SdkInfo("0.10.0", "EstimoteIndoorSDK", Build.VERSION.RELEASE), asciiEncoder)
    }

    /**
     * Dagger matches this by its CharsetEncoder return type, so it is the encoder that
     * provideUserAgentProvider receives.
     */
    @Singleton
    @Provides
    internal fun provideAsciiEncoder() = Charset.forName("ASCII").newEncoder()

    @Singleton
    @Provides
    fun provideAnalyticsCloudManager(userAgentProvider: CloudUserAgentProvider): AnalyticsCloudManager {
        // Uses the same header setup and base address as the cloud manager module, but creates a
        // separate client instance.
        val headerInterceptor=HeaderInterceptor(context, cloudCredentials, userAgentProvider)
        val api = IndoorCloudApi.build(IndoorCloudApi.cloudUrl, headerInterceptor)
        // Wraps the API client so the analytics manager can send events through it.
        return AnalyticsIndoorCloudManager(api)
    }

    @Singleton
    @Provides
    fun provideAnalyticsManager(generalInfo: GeneralInfo,
                                analyticsEventRepository: AnalyticsEventRepository,
                                analyticsCloudManager: AnalyticsCloudManager,
                                dateFormatter: DateFormatter,
                                timer: Timer,
                                schedulers: SchedulerProvider): AnalyticsManager {
        // This is the number of events the manager sends at once. A higher value means fewer
        // requests, but each request is larger.
        val numberOfEventsToSendAtOnce = 10
        // The batch size goes first, followed by the injected collaborators in constructor order.
        return IndoorAnalyticsManager(numberOfEventsToSendAtOnce, generalInfo, analyticsEventRepository, analyticsCloudManager, dateFormatter, timer, schedulers)
    }
}
