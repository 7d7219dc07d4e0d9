/*
 * Passes the Android SensorManager to SensorsModule.provideObservableSensors: each get() fetches
 * the manager from its provider and calls the module again. The ObservableSensors result is what
 * the motion detection subscriber factory takes, and a null result raises NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import android.hardware.SensorManager;

import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideObservableSensorsFactory implements Factory<ObservableSensors> {
  private final SensorsModule module;
  /**
   * The module receives whatever SensorManager this provider returns on each get(), with no check
   * here for null.
   */
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorsModule_ProvideObservableSensorsFactory(SensorsModule module, Provider<SensorManager> sensorManagerProvider) {  
    assert module != null;
    this.module = module;
    assert sensorManagerProvider != null;
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public ObservableSensors get() {  
    return Preconditions.checkNotNull(
        module.provideObservableSensors(sensorManagerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObservableSensors> create(SensorsModule module, Provider<SensorManager> sensorManagerProvider) {  
    return new SensorsModule_ProvideObservableSensorsFactory(module, sensorManagerProvider);
  }
}
