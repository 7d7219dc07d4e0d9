/*
 * Turns Android sensor callbacks into an RxJava stream of EstimoteSensorEvent. Each subscription
 * registers its own listener on the device's default sensor of the given type. Disposing that
 * subscription unregisters the listener, so repeated subscriptions hold separate listeners.
 */
package com.estimote.indoorsdk.internals.algorithm.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import io.reactivex.Observable

internal class ObservableSensors(private val sensorManager: SensorManager) {

    fun hasSensor(sensorType: Int): Boolean =
            sensorManager.getDefaultSensor(sensorType) != null

    /**
     * Throws before the stream is built when the device lacks the sensor, so callers check
     * hasSensor first.
     */
    fun observeSensorChanges(sensorType: Int, sensorDelay: Int): Observable<EstimoteSensorEvent> {
        if (!hasSensor(sensorType)) {
            throw IllegalArgumentException("Sensor with id $sensorType is not available on this device")
        }

        val sensor = sensorManager.getDefaultSensor(sensorType)

        return Observable.create { subscriber ->
            val listener = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    subscriber.onNext(EstimoteSensorEvent(event))
                }

                override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
                    // Accuracy changes are emitted too, with empty values and containsSensorData
                    // false, so consumers must filter them out.
                    subscriber.onNext(EstimoteSensorEvent(sensor = sensor, accuracy = accuracy))
                }
            }
            sensorManager.registerListener(listener, sensor, sensorDelay)

            subscriber.setCancellable { sensorManager.unregisterListener(listener) }
        }
    }

}
