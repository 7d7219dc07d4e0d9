/*
 * Provides the clock and date formatting used by the tracking scope, each created once per
 * component.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.common.time.DateFormatter
import com.estimote.indoorsdk.common.time.SimpleDateFormatter
import com.estimote.indoorsdk.common.time.SystemTimer
import com.estimote.indoorsdk.common.time.Timer
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides
import java.util.Locale

@Module
class DateAndTimeModule {

    @Provides
    @LocalPositionSourceScope
    fun provideTimer(): Timer = SystemTimer()

    @Provides
    @LocalPositionSourceScope
    fun provideLocale(): Locale {
        // The default locale is read once, when it is first needed. Later changes to the device
        // locale do not reach a formatter that has already been built.
        return Locale.getDefault()
    }

    @Provides
    @LocalPositionSourceScope
    fun provideDateFormatter(locale: Locale): DateFormatter {
        return SimpleDateFormatter(locale)
    }

}
