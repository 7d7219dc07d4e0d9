/*
 * Turns epoch milliseconds into ISO-style timestamps with milliseconds and a numeric offset like
 * +0100, in the default time zone.
 */
package com.estimote.indoorsdk.common.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class SimpleDateFormatter(locale: Locale) : DateFormatter {

    val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    val dateFormatter = SimpleDateFormat(dateFormat, locale)

    override fun millisToDate(millis: Long): String = dateFormatter.format(Date(millis))

}
