/*
 * Supplies the cloud objects for the indoor cloud scope. An ASCII encoder feeds the user-agent
 * provider. That provider, the context and the credentials build the header interceptor for the
 * API client, and the API client is wrapped in the cloud manager. The scope annotation makes each
 * object a single instance per component.
 */
package com.estimote.indoorsdk.dagger.cloud_manager

import android.content.Context
import android.os.Build

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider
import com.estimote.indoorsdk.cloud.EstimoteIndoorCloudManager
import com.estimote.indoorsdk.cloud.HeaderInterceptor
import com.estimote.indoorsdk.cloud.IndoorCloudApi
import com.estimote.indoorsdk.cloud.IndoorCloudManager
import com.estimote.indoorsdk.indoorsdk.CloudCredentials
import com.estimote.cloud_plugin.api.SdkInfo

import dagger.Module
import dagger.Provides

import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

@Module
internal class IndoorCloudManagerModule(
        private val context: Context,
        private val cloudCredentials: CloudCredentials) {

    @IndoorCloudScope
    @Provides
    internal fun provideIndoorCloudManager(userAgentProvider: CloudUserAgentProvider): IndoorCloudManager {
        val headerInterceptor = HeaderInterceptor(context, cloudCredentials, userAgentProvider)
        val api = IndoorCloudApi.build(IndoorCloudApi.cloudUrl, headerInterceptor)
        return EstimoteIndoorCloudManager(api)
    }

    @IndoorCloudScope
    @Provides
    internal fun provideUserAgentProvider(asciiEncoder: CharsetEncoder): CloudUserAgentProvider {
        // Passes a fixed SdkInfo together with the device's Android release string.
        return CloudUserAgentProvider(context, SdkInfo("0.10.0", "EstimoteIndoorSDK", Build.VERSION.RELEASE), asciiEncoder)
    }

    @IndoorCloudScope
    @Provides
    internal fun provideAsciiEncoder() = Charset.forName("ASCII").newEncoder()

    @IndoorCloudScope
    @Provides
    internal fun provideCloudCredentials(): CloudCredentials {
        return cloudCredentials
    }
}
