package com.estimote.indoorsdk.cloud

/**
 * One position of the device sent to the asset tracking endpoint; timestamp is in seconds since
 * the epoch.
 */
data class AssetPosition(
        val sessionId: String,
        val locationId: String,
        val locX: Double,
        val locY: Double,
        val angle: Double?,
        val timestamp: Double)
