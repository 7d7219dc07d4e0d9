/*
 * Supplies the DistanceFilter by fetching a ConfigFactory from its provider and handing it to
 * FiltersModule.provideDistanceFilter. The distance calculator, jump rejection, smoothing and
 * Voronoi factories take the same ConfigFactory provider type, so these parts draw on one kind of
 * configuration source.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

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
    // Fails with NullPointerException if the module returns null; the config is fetched anew on
    // each call.
    return Preconditions.checkNotNull(
        module.provideDistanceFilter(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DistanceFilter> create(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideDistanceFilterFactory(module, configFactoryProvider);
  }
}
