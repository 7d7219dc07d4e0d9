/*
 * Supplies a ScanningIndoorLocationManager by passing an IndoorLocationManager, a BluetoothScanner
 * and an IndoorLogger to LocalPositionSourceModule.provideScanningIndoorLocationManager. The
 * scanner has the type that LocalPositionSourceModule_ProvideBluetoothScannerFactory builds from a
 * Context. The manager returned here is the input type of
 * LocalPositionSourceModule_ProvideLocalPositionUpdateSourceFactory. Together these factories can
 * form one chain from context to update source.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory
    implements Factory<ScanningIndoorLocationManager> {
  private final LocalPositionSourceModule module;

  private final Provider<IndoorLocationManager> indoorLocationManagerProvider;

  /**
   * Holds the same type that LocalPositionSourceModule_ProvideBluetoothScannerFactory supplies.
   */
  private final Provider<BluetoothScanner> bluetoothScannerProvider;

  private final Provider<IndoorLogger> loggerProvider;

  public LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory(
      LocalPositionSourceModule module,
      Provider<IndoorLocationManager> indoorLocationManagerProvider,
      Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<IndoorLogger> loggerProvider) {
    // The checks hold only when assertions are enabled. Otherwise a null provider is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert indoorLocationManagerProvider != null;
    this.indoorLocationManagerProvider = indoorLocationManagerProvider;
    assert bluetoothScannerProvider != null;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ScanningIndoorLocationManager get() {
    // The three dependencies are fetched in parameter order on each call: location manager,
    // scanner, logger. If the module method's parameters change, this call, the constructor and
    // create must all change to match. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideScanningIndoorLocationManager(
            indoorLocationManagerProvider.get(),
            bluetoothScannerProvider.get(),
            loggerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanningIndoorLocationManager> create(
      LocalPositionSourceModule module,
      Provider<IndoorLocationManager> indoorLocationManagerProvider,
      Provider<BluetoothScanner> bluetoothScannerProvider,
      Provider<IndoorLogger> loggerProvider) {
    return new LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory(
        module, indoorLocationManagerProvider, bluetoothScannerProvider, loggerProvider);
  }
}
