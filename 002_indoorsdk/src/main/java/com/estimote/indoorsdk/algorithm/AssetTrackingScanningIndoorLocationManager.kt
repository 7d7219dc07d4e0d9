package com.estimote.indoorsdk.algorithm

import android.content.Context
import android.os.Build
import android.support.annotation.Keep
import android.util.Log

import com.estimote.indoorsdk.cloud.AssetPosition
import com.estimote.indoorsdk.cloud.AssetTrackingCloudApi
import com.estimote.indoorsdk.cloud.CloudUserAgentProvider
import com.estimote.indoorsdk.cloud.EstimoteAssetTrackingCloudManager
import com.estimote.indoorsdk.cloud.HeaderInterceptor
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.cloud.LocationPosition
import com.estimote.indoorsdk.paths.Path
import com.estimote.internal_plugins_api.cloud.CloudCredentials
import com.estimote.internal_plugins_api.cloud.CloudSdkInfo

import java.nio.charset.Charset

/**
 * Wraps another ScanningIndoorLocationManager: start and stop are passed straight through, and
 * each position update is sent to the asset tracking cloud before it reaches the caller's
 * listener.
 */
@Keep
class AssetTrackingScanningIndoorLocationManager(
    private val context: Context,
    private val sessionId: String,
    private val endpoint: String,
    private val cloudCredentials: CloudCredentials,
    private val scanningIndoorLocationManager: ScanningIndoorLocationManager,
    private val location: Location
) : ScanningIndoorLocationManager {

    private val assetTrackingCloudManager: EstimoteAssetTrackingCloudManager

    /**
     * The cloud client is built once per instance from the endpoint and credentials given to the
     * constructor.
     */
    init {
        val sdkInfo = CloudSdkInfo(
            version = "0.10.0",
            packageName = "EstimoteIndoorSDK",
            osVersion = Build.VERSION.RELEASE
        )
        val userAgentProvider = CloudUserAgentProvider(
            context = context,
            sdkInfo = sdkInfo,
            encoder = Charset.forName("ASCII").newEncoder()
        )
        val headerInterceptor =
            HeaderInterceptor(
                context = context,
                cloudCredentials = cloudCredentials,
                userAgentProvider = userAgentProvider
            )
        val assetTrackingCloudApi = AssetTrackingCloudApi.build(endpoint, headerInterceptor)
        assetTrackingCloudManager = EstimoteAssetTrackingCloudManager(assetTrackingCloudApi)
    }

    override fun startPositioning() = scanningIndoorLocationManager.startPositioning()

    override fun stopPositioning() = scanningIndoorLocationManager.stopPositioning()

    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        scanningIndoorLocationManager.setOnPositionUpdateListener(object :
            OnPositionUpdateListener {
            override fun onPositionUpdate(path: Path) {
                // Only the last point of the path is uploaded. An empty path makes last() throw,
                // and a point that is not a LocationPosition fails the cast. The timestamp is in
                // seconds, e.g. 1500 ms becomes 1.5.
                assetTrackingCloudManager.sendAssetPositionUpdate(
                    listOf(
                        AssetPosition(
                            sessionId = sessionId,
                            locationId = location.identifier,
                            locX = (path.points.last() as LocationPosition).x,
                            locY = (path.points.last() as LocationPosition).y,
                            angle = (path.points.last() as LocationPosition).orientation,
                            timestamp = System.currentTimeMillis().toDouble() / 1000
                        )
                    )
                )
                    .subscribe(
                        {},
                        { Log.d("Asset Tracking", "Update location to the Cloud failed.") }
                    )
                // The listener is called without waiting for the upload. An upload failure is only
                // logged, so the listener still receives every update.
                onPositionUpdateListener.onPositionUpdate(path)
            }

            // Outside-location events are forwarded only; nothing is sent to the cloud for them.
            override fun onPositionOutsideLocation() =
                onPositionUpdateListener.onPositionOutsideLocation()
        })
    }
}
