/*
 * Picks one of four prebuilt Config objects. Location size is fixed at construction, but motion is
 * polled from the MotionDetector on every getConfig call, so successive calls can return different
 * configs.
 */
package com.estimote.indoorsdk.internals.common.config

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector

internal class DefaultConfigFactory(mainConfig: MainConfig,
                                    private val motionDetector: MotionDetector,
                                    private val isLocationSmall: Boolean): ConfigFactory{
    /**
     * All four configs are built once from the same MainConfig and reused, so getConfig creates no
     * objects.
     */
    val motionConfig = MotionConfig(mainConfig)
    val smallLocationMotionConfig = SmallLocationMotionConfig(mainConfig)

    val noMotionConfig = NoMotionConfig(mainConfig)
    val smallLocationNoMotionConfig = SmallLocationNoMotionConfig(mainConfig)

    /**
     * Example: a small location with the detector reporting motion yields
     * smallLocationMotionConfig.
     */
    override fun getConfig(): Config {
        if(isLocationSmall){
            return configForSmallLocation()
        } else {
            return configForLargeLocation()
        }
    }

    private fun configForSmallLocation(): Config {
        if(motionDetector.isInMotion()){
            return smallLocationMotionConfig
        } else {
            return smallLocationNoMotionConfig
        }
    }

    private fun configForLargeLocation(): Config {
        if(motionDetector.isInMotion()){
            return motionConfig
        } else {
            return noMotionConfig
        }
    }
}
