/*
 * Streams path points to a listener one at a time, paced for animation. onNewPathChunk pushes
 * points into a subject, which pairs each point with the one before it. start subscribes and
 * requests one pair at a time, reporting it on the view's next animation frame. It asks for the
 * next pair 50 ms after that. start must run before points arrive, since a PublishSubject drops
 * points sent before it has subscribers.
 */
package com.estimote.indoorsdk.view.animation

import android.util.Log
import android.view.View
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.view.IndoorLocationView
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class PathAnimator(private val indoorLocationView: View) {

    private val subject: PublishSubject<IndoorLocationView.ViewLocationPosition> = PublishSubject.create()

    fun start(listener: (LocationPosition) -> Unit) {
        // Pairs of consecutive points, requested one at a time with a 50 ms pause after each is shown
        subject
            .buffer(2, 1)
            .toFlowable(BackpressureStrategy.BUFFER)
            .subscribe(object : DisposableSubscriber<List<IndoorLocationView.ViewLocationPosition>>() {
                // The first request(1) lets one pair through, and the BUFFER strategy queues pairs
                // that arrive before they are requested.
                override fun onStart() {
                    request(1)
                }

                override fun onNext(positions: List<IndoorLocationView.ViewLocationPosition>) {
                    indoorLocationView.postOnAnimation {
                        // Only the newer point of each pair is reported: points A, B, C give pairs
                        // [A,B] and [B,C], so the listener sees B, then C.
                        listener.invoke(LocationPosition(positions[1].x, positions[1].y))

                        Observable
                            .timer(50, TimeUnit.MILLISECONDS, Schedulers.computation())
                            .subscribe{ request(1) }
                    }
                }

                override fun onComplete() {}

                override fun onError(t: Throwable?) {
                    Log.e("Indoor-SDK", "Error occurred while animating path: $t")
                }
            })
    }

    /**
     * Points are pushed in list order, so they reach the listener in the same order.
     */
    fun onNewPathChunk(pathPoints: List<IndoorLocationView.ViewLocationPosition>) {
        pathPoints.forEach { subject.onNext(it) }
    }

}
