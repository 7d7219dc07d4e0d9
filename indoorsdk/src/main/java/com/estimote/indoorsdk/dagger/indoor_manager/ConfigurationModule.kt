/*
 * Binds configuration for one location: a single MainConfig and a ConfigFactory built from it, the
 * motion detector and whether the location counts as small. Both are singletons, so every consumer
 * in the component reads the same config objects.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.config.DefaultConfigFactory
import com.estimote.indoorsdk.internals.common.config.MainConfig

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal class ConfigurationModule(private val location: Location) {

    @Singleton
    @Provides
    fun provideMainConfig(): MainConfig = MainConfig()

    /**
     * isSmall is evaluated once here and passed to the factory as a plain Boolean, so the factory
     * keeps that value for the component's life.
     */
    @Singleton
    @Provides
    fun provideConfigFactory(mainConfig: MainConfig, motionDetector: MotionDetector): ConfigFactory =
            DefaultConfigFactory(mainConfig, motionDetector, location.isSmall(mainConfig))

    /**
     * The comparison is inclusive. With a maximum of 6, a location with 6 beacons is small and one
     * with 7 is not.
     */
    private fun Location.isSmall(config: MainConfig) = beacons.size <= config.DEFAULT_MAX_BEACON_COUNT_FOR_SMALL_LOCATION
}
