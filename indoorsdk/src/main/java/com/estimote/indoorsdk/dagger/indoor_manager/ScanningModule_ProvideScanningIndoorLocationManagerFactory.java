/*
 * Supplies a ScanningEstimoteIndoorLocationManager by handing a BluetoothScanner and an
 * IndoorLogger, each pulled from its own provider, to
 * ScanningModule.provideScanningIndoorLocationManager. Every get() call resolves both providers
 * again and calls the module method anew, since the factory keeps no instance of its own.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.algorithm.ScanningEstimoteIndoorLocationManager;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanningModule_ProvideScanningIndoorLocationManagerFactory implements Factory<ScanningEstimoteIndoorLocationManager> {
  private final ScanningModule module;
  private final Provider<BluetoothScanner> bluetoothScannerProvider;
  private final Provider<IndoorLogger> loggerProvider;

  public ScanningModule_ProvideScanningIndoorLocationManagerFactory(ScanningModule module, Provider<BluetoothScanner> bluetoothScannerProvider, Provider<IndoorLogger> loggerProvider) {  
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored here and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert bluetoothScannerProvider != null;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }
  /**
   * Java evaluates arguments left to right, so the scanner provider is resolved before the logger
   * provider. A null result from the module becomes a NullPointerException carrying the message
   * below.
   */
  @Override
  public ScanningEstimoteIndoorLocationManager get() {  
    return Preconditions.checkNotNull(
        module.provideScanningIndoorLocationManager(bluetoothScannerProvider.get(), loggerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanningEstimoteIndoorLocationManager> create(ScanningModule module, Provider<BluetoothScanner> bluetoothScannerProvider, Provider<IndoorLogger> loggerProvider) {  
    return new ScanningModule_ProvideScanningIndoorLocationManagerFactory(module, bluetoothScannerProvider, loggerProvider);
  }
}
