/*
 * Produces a MotionDetector from a MainConfig by delegating construction to
 * SensorsModule.provideMotionDetector and rejecting a null result.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectorFactory implements Factory<MotionDetector> {
  private final SensorsModule module;
  private final Provider<MainConfig> mainConfigProvider;

  /**
   * With assertions disabled, a null module or config provider is accepted here and only fails on
   * the first get().
   */
  public SensorsModule_ProvideMotionDetectorFactory(SensorsModule module, Provider<MainConfig> mainConfigProvider) {  
    assert module != null;
    this.module = module;
    assert mainConfigProvider != null;
    this.mainConfigProvider = mainConfigProvider;
  }
  /**
   * The MainConfig provider is queried on every call, so each detector is built from whatever
   * config that provider returns at that moment.
   */
  @Override
  public MotionDetector get() {  
    return Preconditions.checkNotNull(
        module.provideMotionDetector(mainConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MotionDetector> create(SensorsModule module, Provider<MainConfig> mainConfigProvider) {  
    return new SensorsModule_ProvideMotionDetectorFactory(module, mainConfigProvider);
  }
}
