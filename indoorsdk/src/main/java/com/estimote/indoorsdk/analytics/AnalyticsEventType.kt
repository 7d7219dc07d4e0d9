/*
 * Kinds of analytics events. The text is returned by toString and is stored as the event name
 * before upload.
 */
package com.estimote.indoorsdk.analytics

internal enum class AnalyticsEventType(val text: String) {

    START_MONITORING_FOR_LOCATION("startMonitoring"),

    STOP_MONITORING_FOR_LOCATION("stopMonitoring"),

    START_POSITIONING("startPositioning"),

    STOP_POSITIONING("stopPositioning");

    override fun toString(): String = text
}
