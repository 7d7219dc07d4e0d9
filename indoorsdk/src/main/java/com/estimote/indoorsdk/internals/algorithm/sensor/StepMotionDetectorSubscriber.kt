/*
 * Connects the hardware step detector to a MotionDetector. The constructor picks the sensor
 * stream, subscribe forwards only real readings, and unsubscribe disposes the subscription, which
 * unregisters the listener when a sensor exists.
 */
package com.estimote.indoorsdk.internals.algorithm.sensor

import android.hardware.Sensor
import android.hardware.SensorManager

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

internal class StepMotionDetectorSubscriber(observableSensors: ObservableSensors,
                                   val motionDetector: MotionDetector) {

    private val sensorType = Sensor.TYPE_STEP_DETECTOR
    private val sensorDelay = SensorManager.SENSOR_DELAY_NORMAL
    private var stepSensorObservable: Observable<EstimoteSensorEvent>
    private var disposable: Disposable? = null

    init {
        if (observableSensors.hasSensor(sensorType)) {
            stepSensorObservable = observableSensors.observeSensorChanges(
                    sensorType, sensorDelay)
        } else {
            // Without a step detector the stream completes at once, so the detector never gets
            // events.
            stepSensorObservable = Observable.empty()
        }
    }

    fun subscribe() {
        disposable = stepSensorObservable
                .filter({ event ->
                    event.containsSensorData
                })
                .subscribe { event ->
                    motionDetector.onEvent(event)
                }
    }

    fun unsubscribe() {
        disposable?.dispose()
    }
}
