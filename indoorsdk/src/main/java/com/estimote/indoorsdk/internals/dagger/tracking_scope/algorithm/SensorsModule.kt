/*
 * Provides the sensor objects of the local position scope to Dagger: the system SensorManager
 * taken from the application context, an ObservableSensors built on that manager, and a
 * StepMotionDetectorSubscriber that joins those sensors with the motion detector. Every provider
 * carries LocalPositionSourceScope, so each scope instance builds each object once and gives that
 * same instance to every dependent.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm

import android.content.Context
import android.hardware.SensorManager

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.internals.common.config.MainConfig
import com.estimote.indoorsdk.internals.common.config.MotionConfig
import com.estimote.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope

import dagger.Module
import dagger.Provides

@Module
internal class SensorsModule {

    @Provides
    @LocalPositionSourceScope
    fun provideSensorManager(applicationContext: Context): SensorManager {
        // The cast is non-nullable and throws if the sensor service is unavailable.
        return applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    @Provides
    @LocalPositionSourceScope
    fun provideObservableSensors(sensorManager: SensorManager): ObservableSensors {
        return ObservableSensors(sensorManager)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideMotionDetectionSubscriber(
        observableSensors: ObservableSensors, motionDetector: MotionDetector): StepMotionDetectorSubscriber {
        // Dagger resolves motionDetector through provideMotionDetector below, so this subscriber
        // gets the scoped detector instance.
        return StepMotionDetectorSubscriber(observableSensors, motionDetector)
    }

    /**
     * Scoped, so the subscriber and the location manager share one detector instance.
     */
    @Provides
    @LocalPositionSourceScope
    fun provideMotionDetector(mainConfig: MainConfig): MotionDetector {
        // MotionConfig is derived from MainConfig once per scope.
        return StepMotionDetector(MotionConfig(mainConfig))
    }

}
