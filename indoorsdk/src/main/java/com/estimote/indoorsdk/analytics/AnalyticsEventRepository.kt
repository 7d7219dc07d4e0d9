/*
 * Storage contract for pending analytics events, read in oldest-first batches and pruned by a
 * timestamp cutoff.
 */
package com.estimote.indoorsdk.analytics

internal interface AnalyticsEventRepository {

    fun save(event: AnalyticsEventEntity)

    fun findOldest(limit: Int): List<AnalyticsEventEntity>

    fun deleteAllBefore(timestamp: Long)

    fun size(): Int

    fun setMaxStoredEvents(max: Int)
}
