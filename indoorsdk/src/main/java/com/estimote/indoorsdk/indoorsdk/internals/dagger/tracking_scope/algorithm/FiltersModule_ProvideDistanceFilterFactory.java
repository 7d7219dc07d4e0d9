/*
 * Builds a DistanceFilter by passing a ConfigFactory, drawn from a provider, into
 * FiltersModule.provideDistanceFilter. The provider is queried and the module invoked again on
 * each get(). This class holds only those two references and no built instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideDistanceFilterFactory
    implements Factory<DistanceFilter> {
  private final FiltersModule module;

  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideDistanceFilterFactory(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public DistanceFilter get() {
    // A null filter from the module throws NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideDistanceFilter(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DistanceFilter> create(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideDistanceFilterFactory(module, configFactoryProvider);
  }
}
