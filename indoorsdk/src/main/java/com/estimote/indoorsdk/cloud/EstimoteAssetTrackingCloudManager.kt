package com.estimote.indoorsdk.cloud

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class EstimoteAssetTrackingCloudManager(private val api: AssetTrackingCloudApi) {

    /**
     * The request runs on the IO scheduler once subscribed, so the caller's thread is not blocked.
     */
    fun sendAssetPositionUpdate(assetPositions: List<AssetPosition>): Completable {
        return api.sendAssetPositions(assetPositions)
                .subscribeOn(Schedulers.io())
    }
}
