/*
 * Sends each IndoorLogger message to Android Logcat under the tag given at construction, mapping
 * every level to the matching android.util.Log priority.
 */
package com.estimote.indoorsdk.logging

import android.util.Log

class LogcatIndorLogger(private val tag: String) : IndoorLogger {

    override fun verbose(message: String) {
        Log.v(tag, message)
    }

    override fun debug(message: String) {
        Log.d(tag, message)
    }

    override fun info(message: String) {
        Log.i(tag, message)
    }

    override fun warn(message: String) {
        Log.w(tag, message)
    }

    override fun error(message: String) {
        Log.e(tag, message)
    }
}
