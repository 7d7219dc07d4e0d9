/*
 * Contract for sending one local position update, with success or failure signalled through the
 * returned Completable.
 */
package com.estimote.indoorsdk.indoorsdk.internals.sandbox

import com.estimote.indoorsdk.indoorsdk.api.LocalPositionUpdate
import io.reactivex.Completable

interface PositionReporter {

    fun report(positionUpdate: LocalPositionUpdate): Completable
}
