/*
 * Wraps an already built indoor location manager with Bluetooth scanning. The scanner, manager,
 * logging flag and error callback come in through the constructor, and the graph hands them to a
 * single ScanningEstimoteIndoorLocationManager. This module has its own logger factory and logger,
 * built from its own flag, because it lives in a separate component from
 * IndoorLocationManagerModule.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.ScanningEstimoteIndoorLocationManager
import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.indoorsdk.logging.IndoorLoggerFactory
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class ScanningModule(
        private val bluetoothScanner: BluetoothScanner,
        private val indoorLocationManager: IndoorLocationManager,
        private val loggingEnabled: Boolean,
        private val onErrorAction: (Throwable) -> Unit) {
    @Provides
    @Singleton
    fun provideIndoorLoggerFactory(): IndoorLoggerFactory = IndoorLoggerFactory(loggingEnabled)

    @Provides
    @Singleton
    fun provideIndoorLogger(loggerFactory: IndoorLoggerFactory): IndoorLogger = loggerFactory.create()

    /**
     * Exposes the constructor's scanner as a binding so the method below can take it as a
     * parameter. The singleton is that same object.
     */
    @Provides
    @Singleton
    fun provideSBluetoothScanner(): BluetoothScanner = bluetoothScanner

    @Provides
    @Singleton
    fun provideScanningIndoorLocationManager(
            bluetoothScanner: BluetoothScanner,
            logger: IndoorLogger): ScanningEstimoteIndoorLocationManager {
        // onErrorAction is passed through unchanged.
        return ScanningEstimoteIndoorLocationManager(
                indoorLocationManager,
                bluetoothScanner,
                logger,
                onErrorAction)
    }
}
