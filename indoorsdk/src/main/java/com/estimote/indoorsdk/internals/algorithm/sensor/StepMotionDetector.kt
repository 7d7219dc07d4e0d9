/*
 * Decides motion from how densely step events arrive. Events passed to onEvent go into a subject,
 * and after start a rolling buffer over that subject sets the flag that isInMotion reads. Events
 * sent before start are lost, and stop keeps the last flag value.
 */
package com.estimote.indoorsdk.internals.algorithm.sensor

import com.estimote.android_ketchup.rx_goodness.rollingBuffer
import com.estimote.indoorsdk.internals.common.config.Config

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

internal class StepMotionDetector(
        private val config: Config
) : MotionDetector {

    private var disposable: Disposable? = null
    private val eventSubject: PublishSubject<EstimoteSensorEvent> = PublishSubject.create<EstimoteSensorEvent>()
    private var inMotion: Boolean = false

    override fun start() {
        // In motion while enough step events fall within the rolling time window
        disposable = eventSubject.rollingBuffer(
                bufferLength = (config.stepSequenceNumber * config.stepThreshold.toMillis()).toLong(),
                timeUnit = TimeUnit.MILLISECONDS)
                .map { it.size >= config.stepSequenceNumber }
                .retry()
                .subscribe { inMotion = it }
    }

    override fun stop() {
        disposable?.dispose()
    }

    override fun onEvent(event: EstimoteSensorEvent) {
        eventSubject.onNext(event)
    }

    override fun isInMotion(): Boolean {
        return inMotion
    }

    private fun Double.toMillis() = this * 1000
}
