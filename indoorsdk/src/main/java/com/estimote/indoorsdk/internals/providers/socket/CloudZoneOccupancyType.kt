/*
 * Gson type token for the zone occupancy payload, used by ZoneOccupancyEventHandler.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.google.gson.reflect.TypeToken

internal class CloudZoneOccupancyType :
    TypeToken<AssetTrackingCloudSocketApi.SocketResponseData.ZoneSocketResponseData.CloudZoneOccupancyData>()
