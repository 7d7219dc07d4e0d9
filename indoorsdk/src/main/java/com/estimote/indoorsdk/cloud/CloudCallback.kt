package com.estimote.indoorsdk.cloud

import android.support.annotation.Keep

/**
 * Receives the answer of a cloud call: [success] with its result, or [failure] with the error.
 */
@Keep
interface CloudCallback<T> {

    fun success(result: T)

    fun failure(serverException: EstimoteCloudException)
}
