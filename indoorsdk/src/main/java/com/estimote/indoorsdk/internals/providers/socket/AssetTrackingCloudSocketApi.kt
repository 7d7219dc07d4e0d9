/*
 * Exposes the cloud's real-time asset tracking feed as RxJava streams. One cold observable, built
 * from SocketEventsStreamSubscriber with this instance as its argument, yields parsed
 * SocketResponseData events. The two public stream methods narrow it by subtype with a filter
 * followed by a cast. The subscriber reads the base URL, socket options and logger directly and
 * passes this object on to its handlers, so these members serve as shared configuration for every
 * socket it opens.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.google.gson.annotations.SerializedName
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.functions.Predicate
import io.socket.client.IO
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi.SocketResponseData

class AssetTrackingCloudSocketApi(
    internal val appId: String,
    internal val appToken: String,
    internal val baseUrl: String,
    internal val locationIdentifier: String,
    internal val serializer: Serializer
) {

    internal val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Every socket built in SocketEventsStreamSubscriber uses these options: the socket.io
     * endpoint path is set explicitly and only the websocket transport is allowed.
     */
    internal val socketOptions = IO.Options().apply {
        path = "/v2/real-time-asset-tracking"
        transports = arrayOf("websocket")
    }

    sealed class SocketResponseData {
        sealed class AssetSocketResponseData : SocketResponseData() {
            /**
             * measurementMethod is the only nullable field.
             */
            data class CloudAssetPosition(
                @SerializedName("asset_identifier") val assetIdentifier: String,
                @SerializedName("location_identifier") val locationIdentifier: String,
                @SerializedName("position_x") val positionX: Double,
                @SerializedName("position_y") val positionY: Double,
                @SerializedName("longitude") val longitude: Double,
                @SerializedName("latitude") val latitude: Double,
                @SerializedName("accuracy") val accuracy: Double,
                @SerializedName("triggered_at") val triggeredAt: String,
                @SerializedName("created_at") val createdAt: String,
                @SerializedName("measurement_method") val measurementMethod: String?,
                @SerializedName("trajectory") val trajectory: List<CloudCartesianCoordinate>,
                @SerializedName("geo_trajectory") val geoTrajectory: List<CloudGeoCoordinate>
            ) : AssetSocketResponseData()

            data class CloudTerminateAsset(
                @SerializedName("asset_identifier") val assetIdentifier: String,
                @SerializedName("location_identifier") val locationIdentifier: String
            ) : AssetSocketResponseData()
        }

        sealed class ZoneSocketResponseData : SocketResponseData() {
            data class CloudZoneOccupancyData(
                @SerializedName("location_identifier") val locationIdentifier: String,
                @SerializedName("zone_identifier") val zoneIdentifier: String,
                @SerializedName("occupied_by_assets") val occupiedByAssets: List<String>
            ) : ZoneSocketResponseData()
        }

        data class CloudCartesianCoordinate(
            @SerializedName("position_x") val positionX: Double,
            @SerializedName("position_y") val positionY: Double
        )

        data class CloudGeoCoordinate(
            @SerializedName("longitude") val longitude: Double,
            @SerializedName("latitude") val latitude: Double
        )
    }

    /**
     * This is built once per instance, but Observable.create is cold. Each subscription to either
     * stream method runs the subscriber again and opens its own socket.
     */
    private val socketEventsStream = initializeSocketEventsStream()

    // The socket is opened only once the stream gets subscribed
    private fun initializeSocketEventsStream(): Observable<SocketResponseData> =
        Observable.create(SocketEventsStreamSubscriber(this))

    /**
     * Passes both CloudAssetPosition and CloudTerminateAsset and drops zone events. The cast
     * cannot fail, because the filter lets only AssetSocketResponseData reach it.
     */
    fun assetsPositionUpdatesStream(): Observable<SocketResponseData.AssetSocketResponseData> =
        socketEventsStream
            .filter { it is SocketResponseData.AssetSocketResponseData }
            .map { it as SocketResponseData.AssetSocketResponseData }

    fun zonesOccupancyUpdatesStream(): Observable<SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData> =
        socketEventsStream
            .filter { it is SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData }
            .map { it as SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData }
}

/**
 * Returns true only for CloudZoneOccupancyData, so any element it accepts can go through
 * CloudZoneOccupancyCast without a ClassCastException.
 */
internal object CloudZoneOccupancyFilter : Predicate<SocketResponseData> {
    override fun test(it: SocketResponseData): Boolean
            = it is SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData
}
