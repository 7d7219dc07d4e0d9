package com.estimote.indoorsdk.logging

/**
 * Returned when logging is disabled, and discards every message.
 */
class NoLoggingIndoorLogger : IndoorLogger {

    override fun verbose(message: String) {
        /* no op */
    }

    override fun debug(message: String) {
        /* no op */
    }

    override fun info(message: String) {
        /* no op */
    }

    override fun warn(message: String) {
        /* no op */
    }

    override fun error(message: String) {
        /* no op */
    }
}
