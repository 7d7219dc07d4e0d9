/*
 * Dagger module of singleton time utilities: a system timer, the default locale and a date
 * formatter built with that locale.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.common.time.DateFormatter
import com.estimote.indoorsdk.common.time.SimpleDateFormatter
import com.estimote.indoorsdk.common.time.SystemTimer
import com.estimote.indoorsdk.common.time.Timer

import dagger.Module
import dagger.Provides

import java.util.Locale

import javax.inject.Singleton

@Module
internal class DateAndTimeModule {

    @Singleton
    @Provides
    fun provideTimer(): Timer = SystemTimer()

    @Singleton
    @Provides
    fun provideLocale(): Locale = Locale.getDefault()

    @Singleton
    @Provides
    fun provideDateFormatter(locale: Locale): DateFormatter = SimpleDateFormatter(locale)
}
