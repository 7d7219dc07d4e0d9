/*
 * Produces a DistanceFilter by asking the provider for a ConfigFactory and passing it to
 * FiltersModule.provideDistanceFilter, once per get call.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideDistanceFilterFactory implements Factory<DistanceFilter> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideDistanceFilterFactory(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public DistanceFilter get() {  
    // A null from the module method becomes a NullPointerException carrying the message below
    // instead of a returned null.
    return Preconditions.checkNotNull(
        module.provideDistanceFilter(configFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, so the same non-null rule applies to both
   * arguments.
   */
  public static Factory<DistanceFilter> create(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    return new FiltersModule_ProvideDistanceFilterFactory(module, configFactoryProvider);
  }
}

// Provided key type: DistanceFilter
