/*
 * Fulfils that contract by handing the call straight to the cloud API and setting subscribeOn to
 * the RxJava io scheduler, so the upstream work runs on an io thread rather than the subscriber's.
 */
package com.estimote.indoorsdk.cloud.analytics

import com.estimote.indoorsdk.cloud.AnalyticsEventHeader
import com.estimote.indoorsdk.cloud.IndoorCloudApi
import com.estimote.indoorsdk.cloud.PositioningParameters

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class AnalyticsIndoorCloudManager(private val api: IndoorCloudApi): AnalyticsCloudManager {
    override fun getPositioningParameters(analyticsEventHeader: AnalyticsEventHeader): Observable<PositioningParameters> {
        return api.getPositioningParameters(analyticsEventHeader)
                .subscribeOn(Schedulers.io())
    }
}
