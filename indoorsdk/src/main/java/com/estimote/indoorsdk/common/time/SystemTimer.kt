/*
 * Supplies Timer readings from the device wall clock via System.currentTimeMillis.
 */
package com.estimote.indoorsdk.common.time

internal class SystemTimer : Timer {

    override fun getEpochTimeMillis() : Long {
        return System.currentTimeMillis()
    }
}
