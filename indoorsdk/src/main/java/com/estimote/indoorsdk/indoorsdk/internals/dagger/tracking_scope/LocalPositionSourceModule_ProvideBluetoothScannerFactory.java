/*
 * Supplies the BluetoothScanner by passing an Android Context to
 * LocalPositionSourceModule.provideBluetoothScanner.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import android.content.Context;

import com.estimote.internal_plugins_api.scanning.BluetoothScanner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideBluetoothScannerFactory
    implements Factory<BluetoothScanner> {
  private final LocalPositionSourceModule module;

  /**
   * The type is plain Context, so nothing in this factory enforces that the value is an
   * application context, as the name says.
   */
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
    // The context is fetched and the module method runs on every call. A null scanner throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBluetoothScanner(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BluetoothScanner> create(
      LocalPositionSourceModule module, Provider<Context> applicationContextProvider) {
    return new LocalPositionSourceModule_ProvideBluetoothScannerFactory(
        module, applicationContextProvider);
  }
}
