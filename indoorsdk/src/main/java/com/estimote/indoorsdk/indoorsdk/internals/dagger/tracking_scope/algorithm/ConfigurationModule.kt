/*
 * Builds the tracking configuration: a default MainConfig plus a DefaultConfigFactory that also
 * receives the motion detector and whether the location counts as small. The size decision is
 * therefore made once per scope.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import com.estimote.indoorsdk.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.common.config.ConfigFactory
import com.estimote.indoorsdk.common.config.DefaultConfigFactory
import com.estimote.indoorsdk.common.config.MainConfig
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope
import dagger.Module
import dagger.Provides

@Module
class ConfigurationModule {

    @Provides
    @LocalPositionSourceScope
    fun provideMainConfig(): MainConfig {
        return MainConfig()
    }

    @Provides
    @LocalPositionSourceScope
    fun provideConfigFactory(
        mainConfig: MainConfig,
        motionDetector: MotionDetector,
        location: Location
    ): ConfigFactory {

        return DefaultConfigFactory(
            mainConfig,
            motionDetector,
            location.isSmall(mainConfig)
        )
    }

    /**
     * The limit is inclusive. With a limit of N, exactly N beacons is small and N+1 is not, and a
     * location without beacons is small.
     */
    private fun Location.isSmall(config: MainConfig): Boolean {
        return beacons.size <= config.DEFAULT_MAX_BEACON_COUNT_FOR_SMALL_LOCATION
    }
}
