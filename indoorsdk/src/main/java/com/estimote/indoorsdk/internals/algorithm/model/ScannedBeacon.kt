/*
 * Holds one scan reading; equality and hashing use the id only.
 */
package com.estimote.indoorsdk.internals.algorithm.model

internal data class ScannedBeacon(val id: String,
                                  val rssi: Int,
                                  val channel: Int = -1,
                                  val timestamp: Long = 0L) {

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        // Readings of one id with different rssi are equal, so a set keeps only one.
        return other != null && other is ScannedBeacon && other.id == id
    }
}
