/*
 * Turns a BluetoothScanner into a LocationPacketsSteamProvider by passing the scanner from its
 * provider to LocalPositionSourceModule.provideLocationPacketsSteamProvider. It sits between the
 * BluetoothScanner factory, whose output type it consumes, and the ScanningIndoorLocationManager
 * factory, which takes this output type as one of its two inputs.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider;
import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideLocationPacketsSteamProviderFactory implements Factory<LocationPacketsSteamProvider> {
  private final LocalPositionSourceModule module;

  private final Provider<BluetoothScanner> bluetoothScannerProvider;

  public LocalPositionSourceModule_ProvideLocationPacketsSteamProviderFactory(
      LocalPositionSourceModule module, Provider<BluetoothScanner> bluetoothScannerProvider) {  
    assert module != null;
    this.module = module;
    assert bluetoothScannerProvider != null;
    this.bluetoothScannerProvider = bluetoothScannerProvider;
  }

  @Override
  public LocationPacketsSteamProvider get() {  
    // The scanner provider is asked on every get call. A null result from the module throws a
    // NullPointerException rather than being returned.
    return Preconditions.checkNotNull(
        module.provideLocationPacketsSteamProvider(bluetoothScannerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationPacketsSteamProvider> create(
      LocalPositionSourceModule module, Provider<BluetoothScanner> bluetoothScannerProvider) {  
    return new LocalPositionSourceModule_ProvideLocationPacketsSteamProviderFactory(module, bluetoothScannerProvider);
  }
}
