/*
 * Holds one stored analytics event: its name, location id and epoch-millisecond timestamp.
 */
package com.estimote.indoorsdk.analytics

internal data class AnalyticsEventEntity(
        val name: String,
        val locationId: String,
        val timestamp: Long
)
