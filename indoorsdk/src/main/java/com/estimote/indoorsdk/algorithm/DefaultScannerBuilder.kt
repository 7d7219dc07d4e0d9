package com.estimote.indoorsdk.algorithm

import android.support.annotation.Keep

/**
 * [DefaultScannerBuilder] is used to create [ScanningIndoorLocationManager]. It is used as [IndoorLocationManagerBuilder] setup.
 *
 * @see [com.estimote.indoorsdk.algorithm.IndoorLocationManagerBuilder]
 */
@Keep
interface DefaultScannerBuilder {

    /**
     * Builds the manager configured by the builder that returned this instance.
     */
    fun build(): ScanningIndoorLocationManager
}
