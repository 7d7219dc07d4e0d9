/*
 * Supplies the tracking-scope graph: credentials made from the parent graph's named appId and
 * appToken feed the location manager builder, and the built manager, together with the module's
 * location, becomes the tracker. The location, interval and optional notification are fixed when
 * the module is constructed, so tracking another location needs a new module. Each provider is
 * scoped, so one component instance reuses a single object of each type.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import android.app.Notification
import android.content.Context
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.indoorsdk.EstimoteCloudCredentials
import com.estimote.indoorsdk.indoorsdk.IndoorLocationManagerBuilder
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.BaseEstimoteIndoorTracker
import com.estimote.internal_plugins_api.cloud.CloudCredentials
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class IndoorTrackingModule(
  private val location: Location,
  private val updateIntervalMillis: Long,
  private val notification: Notification?
) {

    @Provides
    @IndoorTrackingScope
    fun provideCloudCredentials(
      @Named("appId") appId: String,
      @Named("appToken") appToken: String
    ): CloudCredentials {
        return EstimoteCloudCredentials(appId, appToken)
    }

    @Provides
    @IndoorTrackingScope
    fun provideScanningIndoorLocationManager(
      applicationContext: Context,
      cloudCredentials: CloudCredentials
    ): ScanningIndoorLocationManager {
        val builder = IndoorLocationManagerBuilder(
          applicationContext,
          location,
          cloudCredentials
        )

        // The interval is applied before the scanner choice, so both scanner branches build with
        // it.
        builder.withPositionUpdateInterval(updateIntervalMillis)
        // A non-null notification selects the foreground-service scanner and null falls back to
        // the default scanner; whichever branch runs is then built.
        return (notification
          ?.let { builder.withScannerInForegroundService(notification) }
          ?: builder.withDefaultScanner())
          .build()
    }

    @Provides
    @IndoorTrackingScope
    fun provideBaseEstimoteIndoorTracker(
      scanningIndoorLocationManager: ScanningIndoorLocationManager
    ): BaseEstimoteIndoorTracker {
        return BaseEstimoteIndoorTracker(
          location,
          scanningIndoorLocationManager
        )
    }
}
