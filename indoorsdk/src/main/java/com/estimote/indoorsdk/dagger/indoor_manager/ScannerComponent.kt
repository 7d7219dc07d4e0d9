/*
 * Singleton-scoped Dagger graph built solely from ScanningModule, used to fill the injectable
 * members of a ScanningIndoorLocationManagerFactory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManagerFactory
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ScanningModule::class])
internal interface ScannerComponent {
    fun inject(scanningIndoorLocationManagerFactory: ScanningIndoorLocationManagerFactory)
}
