/*
 * Supplies a MotionDetector by reading a MainConfig from its provider and passing it to
 * SensorsModule.provideMotionDetector. Each get() reads the config and calls the module again,
 * with no caching, and a null from the module becomes a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectorFactory implements Factory<MotionDetector> {
  private final SensorsModule module;

  private final Provider<MainConfig> mainConfigProvider;

  public SensorsModule_ProvideMotionDetectorFactory(
      SensorsModule module, Provider<MainConfig> mainConfigProvider) {
    // Null checks hold only with assertions enabled; a null otherwise surfaces on the first get().
    assert module != null;
    this.module = module;
    assert mainConfigProvider != null;
    this.mainConfigProvider = mainConfigProvider;
  }

  @Override
  public MotionDetector get() {
    return Preconditions.checkNotNull(
        module.provideMotionDetector(mainConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MotionDetector> create(
      SensorsModule module, Provider<MainConfig> mainConfigProvider) {
    return new SensorsModule_ProvideMotionDetectorFactory(module, mainConfigProvider);
  }
}
