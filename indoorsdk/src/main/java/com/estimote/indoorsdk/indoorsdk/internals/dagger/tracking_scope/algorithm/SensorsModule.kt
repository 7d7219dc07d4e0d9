/*
 * Wires Android motion sensing into the tracking scope. The system SensorManager is wrapped in
 * ObservableSensors, and a StepMotionDetectorSubscriber joins those sensors to a
 * StepMotionDetector configured from MainConfig. The detector is scoped, so the subscriber and the
 * location manager share one instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm

import android.content.Context
import android.hardware.SensorManager

import com.estimote.indoorsdk.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.algorithm.sensor.ObservableSensors
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetector
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.common.config.MainConfig
import com.estimote.indoorsdk.common.config.MotionConfig
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.LocalPositionSourceScope

import dagger.Module
import dagger.Provides

@Module
internal class SensorsModule {

    @Provides
    @LocalPositionSourceScope
    fun provideSensorManager(applicationContext: Context): SensorManager {
        // The cast to the non-null SensorManager type throws if getSystemService returns null, so
        // graph creation fails at this point when no sensor service exists.
        return applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    @Provides
    @LocalPositionSourceScope
    fun provideObservableSensors(sensorManager: SensorManager): ObservableSensors =
        ObservableSensors(sensorManager)

    @Provides
    @LocalPositionSourceScope
    fun provideMotionDetectionSubscriber(
        observableSensors: ObservableSensors,
        motionDetector: MotionDetector
    ): StepMotionDetectorSubscriber {
        return StepMotionDetectorSubscriber(observableSensors, motionDetector)
    }

    @Provides
    @LocalPositionSourceScope
    fun provideMotionDetector(mainConfig: MainConfig): MotionDetector {
        // MotionConfig is derived from the shared MainConfig, and because of the scope this runs
        // once per component.
        return StepMotionDetector(MotionConfig(mainConfig))
    }
}
