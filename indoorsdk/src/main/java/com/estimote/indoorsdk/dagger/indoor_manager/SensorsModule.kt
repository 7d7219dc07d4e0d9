/*
 * Builds the step-detection chain from an Android Context. The system SensorManager is wrapped in
 * ObservableSensors, and a StepMotionDetectorSubscriber links those sensors to a
 * StepMotionDetector configured by a MotionConfig derived from MainConfig. Every binding is a
 * singleton, so the subscriber and the indoor location manager share one detector instance.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import android.content.Context
import android.hardware.SensorManager
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.internals.common.config.MainConfig
import com.estimote.indoorsdk.internals.common.config.MotionConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class SensorsModule(private val context: Context) {
    @Provides
    @Singleton
    fun provideSensorManager(): SensorManager {
        // SENSOR_SERVICE yields the platform SensorManager, and the cast narrows the untyped
        // return value.
        return context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    @Provides
    @Singleton
    fun provideObservableSensors(sensorManager: SensorManager): ObservableSensors {
        return ObservableSensors(sensorManager)
    }

    @Provides
    @Singleton
    fun provideMotionDetectionSubscriber(
        observableSensors: ObservableSensors,
        motionDetector: MotionDetector
    ): StepMotionDetectorSubscriber {
        return com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber(
            observableSensors,
            motionDetector
        )
    }

    @Provides
    @Singleton
    fun provideMotionDetector(mainConfig: MainConfig): MotionDetector {
        // The binding is declared as the MotionDetector interface, which hides the concrete
        // StepMotionDetector from consumers.
        return com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetector(MotionConfig(mainConfig))
    }
}
