/*
 * Supplies the MainConfig by delegating to ConfigurationModule.provideMainConfig, which takes no
 * inputs. The factory holds only the module and caches nothing, so each get() call re-runs that
 * method.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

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
    // A null from the module throws NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideMainConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainConfig> create(ConfigurationModule module) {
    return new ConfigurationModule_ProvideMainConfigFactory(module);
  }
}
