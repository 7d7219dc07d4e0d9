/*
 * Rx predicate that keeps only asset responses and drops every other socket response kind from a
 * mixed stream.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.functions.Predicate

private object AssetPositionUpdateFilter : Predicate<AssetTrackingCloudSocketApi.SocketResponseData> {
    override fun test(it: AssetTrackingCloudSocketApi.SocketResponseData) =
        it is AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData
}
