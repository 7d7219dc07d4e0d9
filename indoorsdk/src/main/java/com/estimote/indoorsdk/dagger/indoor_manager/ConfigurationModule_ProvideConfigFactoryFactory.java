/*
 * Builds a ConfigFactory from a MainConfig and a MotionDetector, passing them to the module's
 * provideConfigFactory in that order. The factory stores only the module and the two providers, so
 * neither dependency is created until get() runs. Each get() resolves both providers again and
 * calls the module anew. MainConfig is the type ConfigurationModule_ProvideMainConfigFactory
 * supplies.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.internals.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigFactoryFactory
    implements Factory<ConfigFactory> {
  private final ConfigurationModule module;

  private final Provider<MainConfig> mainConfigProvider;

  private final Provider<MotionDetector> motionDetectorProvider;

  public ConfigurationModule_ProvideConfigFactoryFactory(
      ConfigurationModule module,
      Provider<MainConfig> mainConfigProvider,
      Provider<MotionDetector> motionDetectorProvider) {
    assert module != null;
    this.module = module;
    assert mainConfigProvider != null;
    this.mainConfigProvider = mainConfigProvider;
    assert motionDetectorProvider != null;
    this.motionDetectorProvider = motionDetectorProvider;
  }

  @Override
  public ConfigFactory get() {
    // mainConfigProvider is resolved before motionDetectorProvider, because Java evaluates
    // arguments left to right. A null ConfigFactory raises NullPointerException here instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideConfigFactory(mainConfigProvider.get(), motionDetectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfigFactory> create(
      ConfigurationModule module,
      Provider<MainConfig> mainConfigProvider,
      Provider<MotionDetector> motionDetectorProvider) {
    return new ConfigurationModule_ProvideConfigFactoryFactory(
        module, mainConfigProvider, motionDetectorProvider);
  }
}
