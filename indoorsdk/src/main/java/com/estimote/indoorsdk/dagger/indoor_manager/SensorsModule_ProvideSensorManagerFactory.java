/*
 * Supplies the Android SensorManager through SensorsModule.provideSensorManager, needing no input
 * beyond the module itself.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SensorsModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  private final SensorsModule module;

  public SensorsModule_ProvideSensorManagerFactory(SensorsModule module) {  
    assert module != null;
    this.module = module;
  }
  /**
   * A null SensorManager stops here with a NullPointerException instead of reaching the
   * ObservableSensors factory.
   */
  @Override
  public SensorManager get() {  
    return Preconditions.checkNotNull(
        module.provideSensorManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SensorManager> create(SensorsModule module) {  
    return new SensorsModule_ProvideSensorManagerFactory(module);
  }
}
