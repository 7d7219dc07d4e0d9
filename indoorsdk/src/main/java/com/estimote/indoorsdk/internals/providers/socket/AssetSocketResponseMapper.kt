/*
 * Rx mapping step that narrows a socket response to the asset subtype by a plain cast.
 */
package com.estimote.indoorsdk.internals.providers.socket

import io.reactivex.functions.Function

private object AssetSocketResponseMapper :
    Function<AssetTrackingCloudSocketApi.SocketResponseData, AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData> {
    /**
     * Any non-asset response throws ClassCastException here, so AssetPositionUpdateFilter must run
     * first.
     */
    override fun apply(it: AssetTrackingCloudSocketApi.SocketResponseData) =
        it as AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData
}
