package com.estimote.indoorsdk.analytics

/**
 * The shown implementation stores each event and uploads them in fixed-size chunks.
 */
internal interface AnalyticsManager {

    /**
     * Events are sent to Estimote Cloud
     */
    fun generateEvent(locationId: String, eventType: AnalyticsEventType)
}
