/*
 * Supplies ObservableSensors by taking an Android SensorManager from its provider and passing it
 * to SensorsModule.provideObservableSensors. Nothing is cached: each get() repeats both steps and
 * yields whatever the module builds, and a null from the module is refused with
 * NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import android.hardware.SensorManager;

import com.estimote.indoorsdk.algorithm.sensor.ObservableSensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideObservableSensorsFactory
    implements Factory<ObservableSensors> {
  private final SensorsModule module;

  private final Provider<SensorManager> sensorManagerProvider;

  public SensorsModule_ProvideObservableSensorsFactory(
      SensorsModule module, Provider<SensorManager> sensorManagerProvider) {
    assert module != null;
    this.module = module;
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public ObservableSensors get() {
    // The message states the rule being kept: the module method is not marked nullable, so null is
    // rejected here rather than handed on.
    return Preconditions.checkNotNull(
        module.provideObservableSensors(sensorManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableSensors> create(
      SensorsModule module, Provider<SensorManager> sensorManagerProvider) {
    return new SensorsModule_ProvideObservableSensorsFactory(module, sensorManagerProvider);
  }
}
