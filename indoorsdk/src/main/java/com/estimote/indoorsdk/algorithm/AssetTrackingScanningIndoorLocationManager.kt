/*
 * Wraps a ScanningIndoorLocationManager so that each in-location position update is uploaded to
 * the asset tracking cloud before it reaches the caller's listener. Starting and stopping pass
 * straight through to the wrapped manager. The cloud client is built once in the constructor from
 * the endpoint, credentials and SDK info, and every upload shares it. Out-of-location updates skip
 * the cloud and are only forwarded. An upload failure is only logged, and the caller's listener is
 * called whatever the upload's outcome.
 */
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
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.indoorsdk.CloudCredentials
import com.estimote.cloud_plugin.api.SdkInfo

import java.nio.charset.Charset

@Keep
class AssetTrackingScanningIndoorLocationManager(
    private val context: Context,
    private val sessionId: String,
    private val endpoint: String,
    private val cloudCredentials: CloudCredentials,
    private val scanningIndoorLocationManager: ScanningIndoorLocationManager,
    private val location: Location
) : ScanningIndoorLocationManager {

    /**
     * Set once in init and reused by every position upload.
     */
    private val assetTrackingCloudManager: EstimoteAssetTrackingCloudManager

    init {
        // Describes the SDK and the device's Android release to the user agent provider.
        val sdkInfo = SdkInfo(
            version = "0.10.0",
            name = "EstimoteIndoorSDK",
            osRelease = Build.VERSION.RELEASE
        )
        val userAgentProvider = CloudUserAgentProvider(
            context = context,
            sdkInfo = sdkInfo,
            encoder = Charset.forName("ASCII").newEncoder()
        )
        // Carries the credentials and user agent into the cloud API built on the given endpoint.
        val headerInterceptor =
            HeaderInterceptor(
                context = context,
                cloudCredentials = cloudCredentials,
                cloudUserAgentProvider = userAgentProvider
            )
        val assetTrackingCloudApi = AssetTrackingCloudApi.build(endpoint, headerInterceptor)
        assetTrackingCloudManager = EstimoteAssetTrackingCloudManager(assetTrackingCloudApi)
    }

    override fun startPositioning() = scanningIndoorLocationManager.startPositioning()

    override fun stopPositioning() = scanningIndoorLocationManager.stopPositioning()

    /**
     * The inner manager only ever sees this wrapper, so uploads happen for exactly the updates it
     * delivers, and the caller's listener is reached only through it.
     */
    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        scanningIndoorLocationManager.setOnPositionUpdateListener(object :
            OnPositionUpdateListener {
            override fun onPositionUpdate(positionUpdate: LocalPositionUpdate.InLocationLocalPositionUpdate) {
                // Only the update's position is uploaded, not its trajectory. The timestamp is in
                // seconds, e.g. 1500 ms becomes 1.5.
                assetTrackingCloudManager.sendAssetPositionUpdate(
                    listOf(
                        AssetPosition(
                            sessionId = sessionId,
                            locationId = location.identifier,
                            locX = positionUpdate.positionX,
                            locY = positionUpdate.positionY,
                            angle = positionUpdate.orientation,
                            timestamp = System.currentTimeMillis().toDouble() / 1000
                        )
                    )
                )
                    .subscribe(
                        {},
                        { Log.d("Asset Tracking", "Update location to the Cloud failed.") }
                    )
                // Runs after the upload is subscribed, and not only when it succeeds, because the
                // error handler only logs.
                onPositionUpdateListener.onPositionUpdate(positionUpdate)
            }

            // Positions outside the location are not uploaded.
            override fun onPositionOutsideLocation(outOfLocationPositionUpdate: LocalPositionUpdate.OutOfLocationLocalPositionUpdate) =
                onPositionUpdateListener.onPositionOutsideLocation(outOfLocationPositionUpdate)
        })
    }
}
