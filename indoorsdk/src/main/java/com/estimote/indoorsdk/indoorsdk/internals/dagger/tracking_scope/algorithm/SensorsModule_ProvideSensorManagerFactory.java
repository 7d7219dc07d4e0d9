/*
 * Supplies the Android SensorManager by taking a Context from its provider and passing it to
 * SensorsModule.provideSensorManager. Each get() calls the module again with a fresh provider
 * lookup, and a null result is turned into a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final SensorsModule module;
  private final Provider<Context> applicationContextProvider;

  public SensorsModule_ProvideSensorManagerFactory(
      SensorsModule module, Provider<Context> applicationContextProvider) {
    // With assertions disabled these checks do nothing, and a null provider fails only when get()
    // first uses it.
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public SensorManager get() {
    return Preconditions.checkNotNull(
        module.provideSensorManager(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SensorManager> create(
      SensorsModule module, Provider<Context> applicationContextProvider) {
    return new SensorsModule_ProvideSensorManagerFactory(module, applicationContextProvider);
  }
}
