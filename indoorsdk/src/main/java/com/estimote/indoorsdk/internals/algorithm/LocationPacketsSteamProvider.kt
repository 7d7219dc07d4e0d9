/*
 * Supplies the observable stream of scanned location packets that positioning consumes.
 */
package com.estimote.indoorsdk.internals.algorithm

import com.estimote.internal_plugins_api.scanning.EstimoteLocation

import io.reactivex.Observable

interface LocationPacketsSteamProvider {

    fun buildLocationPacketStream(): Observable<EstimoteLocation>

}
