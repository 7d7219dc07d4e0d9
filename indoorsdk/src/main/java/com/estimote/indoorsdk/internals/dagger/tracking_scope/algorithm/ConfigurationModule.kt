/*
 * Builds tracking configuration. It creates one MainConfig per scope, then wraps it in a
 * DefaultConfigFactory together with the motion detector and a flag that marks small locations.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.config.DefaultConfigFactory
import com.estimote.indoorsdk.internals.common.config.MainConfig
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import com.estimote.indoorsdk.internals.models.Location
import dagger.Module
import dagger.Provides

@Module
internal class ConfigurationModule {

    @Provides
    @LocalPositionSourceScope
    fun provideMainConfig(): MainConfig = MainConfig()

    @Provides
    @LocalPositionSourceScope
    fun provideConfigFactory(mainConfig: MainConfig, motionDetector: MotionDetector, location: Location): ConfigFactory =
        DefaultConfigFactory(mainConfig, motionDetector, isSmall(location, mainConfig))

    private fun isSmall(location: Location, config: MainConfig): Boolean {
        // The comparison uses <=, so with a limit of N, a location with exactly N beacons counts
        // as small, and so does a location with zero beacons. The count comes from the legacy
        // Location's beacons, which are mapped from the anchors.
        return location.beacons.size <= config.DEFAULT_MAX_BEACON_COUNT_FOR_SMALL_LOCATION
    }

}
