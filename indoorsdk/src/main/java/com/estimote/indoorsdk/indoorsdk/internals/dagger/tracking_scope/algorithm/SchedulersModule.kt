/*
 * Binds SchedulerProvider to SdkSchedulerProvider, one instance per LocalPositionSourceScope
 * component, which the location manager module receives as its schedulers.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.common.threading.SdkSchedulerProvider
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope

import dagger.Module
import dagger.Provides

@Module
internal class SchedulersModule {

    @Provides
    @LocalPositionSourceScope
    fun provideSchedulerProvider(): SchedulerProvider = SdkSchedulerProvider()
}
