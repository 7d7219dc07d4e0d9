/*
 * Contract for fetching positioning parameters from the cloud for a given analytics event header,
 * as an RxJava Observable.
 */
package com.estimote.indoorsdk.cloud.analytics

import com.estimote.indoorsdk.cloud.AnalyticsEventHeader
import com.estimote.indoorsdk.cloud.PositioningParameters

import io.reactivex.Observable

internal interface AnalyticsCloudManager {
    fun getPositioningParameters(analyticsEventHeader: AnalyticsEventHeader): Observable<PositioningParameters>
}
