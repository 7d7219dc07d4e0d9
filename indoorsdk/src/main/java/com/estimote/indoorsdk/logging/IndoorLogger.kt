package com.estimote.indoorsdk.logging

/**
 * The SDK's own log levels, each taking one message; [IndoorLoggerFactory] chooses whether they
 * reach Logcat.
 */
interface IndoorLogger {

    fun verbose(message: String)

    fun debug(message: String)

    fun info(message: String)

    fun warn(message: String)

    fun error(message: String)
}
