package com.estimote.indoorsdk.indoorsdk

import android.support.annotation.Keep

import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager

/** Builder which wraps [IndoorLocationManager] with default Estimote scanning service. */
@Keep interface DefaultScannerBuilder {

    /**
     * Whenever location update will come from [IndoorLocationManager], it will be send to [endpoint] under [sessionId].
     */
    fun withLocationUpdateToCloud(endpoint: String, sessionId: String): DefaultScannerBuilder

    /**
     * Each call creates a new manager. Cloud updates apply only if withLocationUpdateToCloud was
     * called before it.
     */
    fun build(): ScanningIndoorLocationManager
}
