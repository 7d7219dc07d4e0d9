/*
 * Provides the user-agent provider used for cloud calls, built from the application context and an
 * ASCII charset encoder. Both are held once per tracking scope.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import android.content.Context
import com.estimote.indoorsdk.cloud.CloudUserAgentProvider
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder

@Module
class AnalyticsModule {

    @Provides
    @LocalPositionSourceScope
    fun provideUserAgentProvider(
        asciiEncoder: CharsetEncoder,
        applicationContext: Context
    ): CloudUserAgentProvider {
        return CloudUserAgentProvider(
            applicationContext,
            asciiEncoder
        )
    }

    @Provides
    @LocalPositionSourceScope
    fun provideAsciiEncoder(): CharsetEncoder {
        // Because of scoping, this runs once per component, so all consumers share one encoder
        // instance.
        return Charset.forName("ASCII").newEncoder()
    }
}
