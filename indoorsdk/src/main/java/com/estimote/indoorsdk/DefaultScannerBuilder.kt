package com.estimote.indoorsdk

import android.support.annotation.Keep

import com.estimote.indoorsdk_module.algorithm.ScanningIndoorLocationManager

/**
 * Provides options:
 * - performing location position updates to cloud
 */
@Keep
interface DefaultScannerBuilder {

    /**
     * Allows sending locations to the cloud.
     *
     * @param endpoint a URL to the endpoint to which calculated positions will be sent in the asset tracking API format
     * @param sessionId a session ID which will be preserved in the sent coordinates.
     */
    fun withLocationUpdateToCloud(endpoint: String, sessionId: String): DefaultScannerBuilder

    /**
     * Creates [ScanningIndoorLocationManager], wraps it with scanner and adds update to cloud wrapper if needed.
     */
    fun build(): ScanningIndoorLocationManager
}
