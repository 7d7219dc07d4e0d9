package com.estimote.indoorsdk.common.time

/**
 * Abstracts the clock so that time-dependent code can run with fixed values.
 */
interface Timer {

    /**
     * @return timestamp, single point on time represented as millisecond number of elapsed since 01.01.1970 00:00
     */
    fun getEpochTimeMillis(): Long

}
