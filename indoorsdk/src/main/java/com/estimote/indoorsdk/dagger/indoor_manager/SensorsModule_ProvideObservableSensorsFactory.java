/*
 * Turns the Android SensorManager from its provider into an ObservableSensors through
 * SensorsModule.provideObservableSensors. It sits between the SensorManager factory and the
 * motion-detection subscriber factory in this package, which take these types as output and input.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import android.hardware.SensorManager;

import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideObservableSensorsFactory implements Factory<ObservableSensors> {
  private final SensorsModule module;
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorsModule_ProvideObservableSensorsFactory(SensorsModule module, Provider<SensorManager> sensorManagerProvider) {  
    assert module != null;
    this.module = module;
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
  }
  /**
   * A null ObservableSensors from the module ends in a NullPointerException here rather than being
   * handed on to dependents such as the motion-detection subscriber.
   */
  @Override
  public ObservableSensors get() {  
    return Preconditions.checkNotNull(
        module.provideObservableSensors(sensorManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableSensors> create(SensorsModule module, Provider<SensorManager> sensorManagerProvider) {  
    return new SensorsModule_ProvideObservableSensorsFactory(module, sensorManagerProvider);
  }
}
