/*
 * Creates the BluetoothScanner by passing the application Context from its provider into
 * LocalPositionSourceModule.provideBluetoothScanner. The LocationPacketsSteamProvider factory in
 * this package takes a Provider of BluetoothScanner, the type this factory offers.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import android.content.Context;

import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideBluetoothScannerFactory implements Factory<BluetoothScanner> {
  private final LocalPositionSourceModule module;

  private final Provider<Context> applicationContextProvider;

  public LocalPositionSourceModule_ProvideBluetoothScannerFactory(
      LocalPositionSourceModule module, Provider<Context> applicationContextProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public BluetoothScanner get() {  
    // The Context is fetched anew on each get call. A null scanner from the module throws a
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideBluetoothScanner(applicationContextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothScanner> create(
      LocalPositionSourceModule module, Provider<Context> applicationContextProvider) {  
    return new LocalPositionSourceModule_ProvideBluetoothScannerFactory(module, applicationContextProvider);
  }
}
