/*
 * Builds a Logcat logger with a fixed tag when logging is enabled, and otherwise a logger that
 * discards every message.
 */
package com.estimote.indoorsdk.logging

class IndoorLoggerFactory(private val loggingEnabled: Boolean) {

    private val TAG = "EstimoteIndoorSDK"

    fun create(): IndoorLogger {
        return when (loggingEnabled) {
            true -> LogcatIndorLogger(TAG)
            else -> NoLoggingIndoorLogger()
        }
    }
}
