/*
 * Supplies MainConfig from the module's no-argument provideMainConfig. Its type matches the first
 * dependency that ConfigurationModule_ProvideConfigFactoryFactory needs.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.common.config.MainConfig;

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
    // Every get() calls provideMainConfig again, and a null result throws NullPointerException
    // instead of returning.
    return Preconditions.checkNotNull(
        module.provideMainConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainConfig> create(ConfigurationModule module) {
    return new ConfigurationModule_ProvideMainConfigFactory(module);
  }
}
