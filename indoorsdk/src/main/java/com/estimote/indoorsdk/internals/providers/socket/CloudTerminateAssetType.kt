/*
 * Gson type token for the terminate-asset payload, used by TerminateAssetEventHandler.
 */
package com.estimote.indoorsdk.internals.providers.socket

import com.google.gson.reflect.TypeToken

internal class CloudTerminateAssetType :
    TypeToken<AssetTrackingCloudSocketApi.SocketResponseData.AssetSocketResponseData.CloudTerminateAsset>()
