/*
 * Combines an IndoorLocationManager and a LocationPacketsSteamProvider into a
 * ScanningIndoorLocationManager through
 * LocalPositionSourceModule.provideScanningIndoorLocationManager. The resulting type is what the
 * local position update source factory in this package consumes. This factory therefore sits in
 * the middle of the path from the BluetoothScanner type to the LocalIndoorEventUpdateSource type.
 * It resolves nothing at construction and repeats both provider calls and the module call on every
 * get.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.internals.algorithm.IndoorLocationManager;
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider;
import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory implements Factory<ScanningIndoorLocationManager> {
  private final LocalPositionSourceModule module;

  private final Provider<IndoorLocationManager> indoorLocationManagerProvider;

  private final Provider<LocationPacketsSteamProvider> locationPacketsSteamProvider;

  public LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory(
      LocalPositionSourceModule module,
      Provider<IndoorLocationManager> indoorLocationManagerProvider,
      Provider<LocationPacketsSteamProvider> locationPacketsSteamProvider) {  
    assert module != null;
    this.module = module;
    assert indoorLocationManagerProvider != null;
    this.indoorLocationManagerProvider = indoorLocationManagerProvider;
    assert locationPacketsSteamProvider != null;
    this.locationPacketsSteamProvider = locationPacketsSteamProvider;
  }

  @Override
  public ScanningIndoorLocationManager get() {  
    // The IndoorLocationManager is fetched before the packet stream provider because arguments are
    // evaluated left to right. A null result from the module throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideScanningIndoorLocationManager(indoorLocationManagerProvider.get(), locationPacketsSteamProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScanningIndoorLocationManager> create(
      LocalPositionSourceModule module,
      Provider<IndoorLocationManager> indoorLocationManagerProvider,
      Provider<LocationPacketsSteamProvider> locationPacketsSteamProvider) {  
    return new LocalPositionSourceModule_ProvideScanningIndoorLocationManagerFactory(module, indoorLocationManagerProvider, locationPacketsSteamProvider);
  }
}
