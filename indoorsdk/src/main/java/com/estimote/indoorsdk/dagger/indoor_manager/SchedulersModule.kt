/*
 * Binds SchedulerProvider to one SdkSchedulerProvider per component, so all consumers in the graph
 * share it.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.common.threading.SdkSchedulerProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class SchedulersModule {
    @Provides
    @Singleton
    fun provideSchedulerProvider(): SchedulerProvider = SdkSchedulerProvider()
}
