/*
 * Relays position updates pushed through updatePosition to every current subscriber of
 * onPositionUpdate through one shared PublishSubject.
 */
package com.estimote.indoorsdk.indoorsdk.internals.providers

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class BaseEstimotePositionProvider: EstimotePositionProvider {
    private val positionsStreamSubject: PublishSubject<EstimotePositionProvider.PositionUpdate> =
        PublishSubject.create()

    /**
     * PublishSubject keeps no history, so updates sent before a subscriber attaches are never
     * replayed to it.
     */
    override val updatePosition: (EstimotePositionProvider.PositionUpdate) -> Unit =
        { positionData ->
            positionsStreamSubject.onNext(positionData)
        }

    override fun onPositionUpdate(): Observable<EstimotePositionProvider.PositionUpdate> {
        return positionsStreamSubject
    }
}
