package com.estimote.indoorsdk.cloud

import android.support.annotation.Keep

/**
 * A failed cloud call; [code] is -1 when no HTTP status is known.
 */
@Keep
class EstimoteCloudException(val code: Int, message: String?) : Exception(message)
