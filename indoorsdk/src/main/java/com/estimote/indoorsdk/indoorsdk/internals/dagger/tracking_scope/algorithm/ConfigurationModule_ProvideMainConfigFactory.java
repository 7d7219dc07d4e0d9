/*
 * Hands out the MainConfig from ConfigurationModule.provideMainConfig, calling the module on each
 * get() and refusing a null result. The ConfigFactory factory takes its MainConfig through a
 * provider of this type.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationModule_ProvideMainConfigFactory implements Factory<MainConfig> {
  private final ConfigurationModule module;

  public ConfigurationModule_ProvideMainConfigFactory(ConfigurationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MainConfig get() {
    // The module takes no arguments, so a null result is the only failure handled here; it throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMainConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainConfig> create(ConfigurationModule module) {
    return new ConfigurationModule_ProvideMainConfigFactory(module);
  }
}
