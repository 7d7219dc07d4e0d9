package com.estimote.indoorsdk.common.time

/**
 * Implementations choose the time zone and locale used to render epoch milliseconds.
 */
interface DateFormatter {

    /**
     * Represents the date as an ISO formatted string.
     */
    fun millisToDate(millis: Long): String
}
