/*
 * Gson type token for the asset position payload, used by AssetPositionEventHandler.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.google.gson.reflect.TypeToken

internal class CloudAssetPositionType :
    TypeToken<AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData.CloudAssetPosition>()
