// Stand-in for the Skald logging library (com.wafel.skald.api), which no registry serves:
// the loggers that the SDK creates, writing to Android's log.
package com.wafel.skald.api

import android.util.Log

class SkaldLogger internal constructor(private val tag: String) {
    fun debug(message: String) { Log.d(tag, message) }
    fun info(message: String) { Log.i(tag, message) }
    fun warn(message: String) { Log.w(tag, message) }
    fun error(message: String) { Log.e(tag, message) }
}

fun createLogger(name: String): SkaldLogger = SkaldLogger(name.takeLast(23))

fun createLogger(clazz: Class<*>): SkaldLogger = createLogger(clazz.simpleName)
