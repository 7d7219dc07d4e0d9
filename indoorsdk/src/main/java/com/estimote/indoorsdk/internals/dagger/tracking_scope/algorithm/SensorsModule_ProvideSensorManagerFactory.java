/*
 * Supplies a SensorManager to the dependency graph. Each get() pulls the current Context from the
 * provider and passes it to the module's provideSensorManager. It throws NullPointerException with
 * a message if that returns null.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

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
    // These asserts only run when the JVM has assertions enabled, so a null argument may otherwise
    // go unnoticed until get() is called.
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
