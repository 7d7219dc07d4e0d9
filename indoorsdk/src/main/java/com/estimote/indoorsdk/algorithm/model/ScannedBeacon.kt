/*
 * Holds one scan result, where equality and hashing look only at the id, so rssi, channel and
 * timestamp are ignored.
 */
package com.estimote.indoorsdk.algorithm.model

data class ScannedBeacon(val id: String, val rssi: Int, val channel: Int = -1, val timestamp: Long = 0) {
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other is ScannedBeacon && other.id == this.id
    }
}
