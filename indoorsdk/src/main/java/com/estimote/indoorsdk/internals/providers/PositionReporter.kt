/*
 * Reports a single local position update as a Completable that completes or errors.
 */
package com.estimote.indoorsdk.internals.providers

import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import io.reactivex.Completable

internal interface PositionReporter {

    fun report(positionUpdate: LocalPositionUpdate): Completable
}
