/*
 * Supplies a MotionDetector that SensorsModule.provideMotionDetector builds from a MainConfig,
 * fetched from its provider on every get(). Nothing is cached between calls, and a null result
 * raises NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectorFactory implements Factory<MotionDetector> {
  private final SensorsModule module;
  private final Provider<MainConfig> mainConfigProvider;

  public SensorsModule_ProvideMotionDetectorFactory(SensorsModule module, Provider<MainConfig> mainConfigProvider) {  
    assert module != null;
    this.module = module;
    assert mainConfigProvider != null;
    this.mainConfigProvider = mainConfigProvider;
  }

  /**
   * The detector built here is the type consumed by both the subscriber factory and the
   * IndoorLocationManager factory.
   */
  @Override
  public MotionDetector get() {  
    return Preconditions.checkNotNull(
        module.provideMotionDetector(mainConfigProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MotionDetector> create(SensorsModule module, Provider<MainConfig> mainConfigProvider) {  
    return new SensorsModule_ProvideMotionDetectorFactory(module, mainConfigProvider);
  }
}
