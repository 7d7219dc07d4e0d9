/*
 * Stores analytics events in a repository and uploads them to the cloud in fixed-size chunks. Each
 * generateEvent call queues a task that runs serially on the io scheduler. Once the stored count
 * reaches numberOfEventsToSendAtOnce, the oldest chunk is wrapped in a header and sent. On
 * success, stored events up to the chunk's last timestamp are deleted and the check repeats.
 */
package com.estimote.indoorsdk.analytics

import com.estimote.indoorsdk.cloud.AnalyticsEvent
import com.estimote.indoorsdk.cloud.AnalyticsEventHeader
import com.estimote.indoorsdk.cloud.analytics.AnalyticsCloudManager
import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.common.time.DateFormatter
import com.estimote.indoorsdk.common.time.Timer

import io.reactivex.processors.PublishProcessor

internal class IndoorAnalyticsManager(private val numberOfEventsToSendAtOnce: Int,
                                      private val generalInfo: GeneralInfo,
                                      private val eventRepository: AnalyticsEventRepository,
                                      private val analyticsCloudManager: AnalyticsCloudManager,
                                      private val dateFormatter: DateFormatter,
                                      private val timer: Timer,
                                      schedulers: SchedulerProvider) : AnalyticsManager {

    /**
     * The processor carries tasks rather than events, so each save and its send check run in
     * submission order on one stream.
     */
    private val queueSubject = PublishProcessor.create<() -> Unit>()

    /**
     * The single subscription is made at construction. Buffering keeps tasks that arrive faster
     * than the io worker can run them.
     */
    init {
        queueSubject
            .onBackpressureBuffer()
            .observeOn(schedulers.io())
            .subscribe { task -> task() }
    }

    override fun generateEvent(locationId: String, eventType: AnalyticsEventType) {
        // A processor must not receive onNext concurrently, so callers on different threads are
        // serialized here.
        synchronized(queueSubject) {
            queueSubject.onNext {
                eventRepository.save(
                    AnalyticsEventEntity(eventType.text, locationId, timer.getEpochTimeMillis())
                )
                sendEventsIfLimitReached()
            }
        }
    }

    private fun sendEventsIfLimitReached() {
        // For example, with a limit of 10 and 25 stored events, two chunks of 10 are sent and 5
        // events wait for more to arrive.
        if (eventRepository.size() >= numberOfEventsToSendAtOnce) {
            sendChunkAndRepeatUntilNoEventsLeft(
                chunk = convertToCloudRequestObject(chunk = takeChunkOfEvents())
            )
        }
    }

    private fun takeChunkOfEvents() =
        eventRepository.findOldest(limit = numberOfEventsToSendAtOnce)

    private fun convertToCloudRequestObject(chunk: List<AnalyticsEventEntity>): Pair<AnalyticsEventHeader, Long> {
        val lastSentEventTimestamp = chunk.last().timestamp
        val events = chunk.map { toAnalyticsEvent(it) }

        return Pair(
            first = AnalyticsEventHeader(
                deviceModel = generalInfo.deviceModel,
                sdkVersion = generalInfo.sdkVersion,
                platform = generalInfo.platform,
                events = events
            ),
            second = lastSentEventTimestamp
        )
    }

    private fun sendChunkAndRepeatUntilNoEventsLeft(chunk: Pair<AnalyticsEventHeader, Long>) {
        analyticsCloudManager.getPositioningParameters(analyticsEventHeader = chunk.first)
            .subscribe({
                // Deletion happens only on success. The error callback does nothing, so a failed
                // chunk stays stored and is sent again when a later event finds the limit still
                // reached.
                eventRepository.deleteAllBefore(timestamp = chunk.second)
                if (eventRepository.size() != 0) {
                    sendEventsIfLimitReached()
                }
        }, { })
    }

    /**
     * Device, app and location fields come from generalInfo; only the name and timestamp come from
     * the entity.
     */
    private fun toAnalyticsEvent(entity: AnalyticsEventEntity) =
        AnalyticsEvent(
            name = entity.name,
            appName = generalInfo.appName,
            deviceId = generalInfo.deviceId,
            deviceModel = generalInfo.deviceModel,
            sdkVersion = generalInfo.sdkVersion,
            platform = generalInfo.platform,
            locationId = generalInfo.locationCloudId,
            timestamp = dateFormatter.millisToDate(millis = entity.timestamp)
        )
}
