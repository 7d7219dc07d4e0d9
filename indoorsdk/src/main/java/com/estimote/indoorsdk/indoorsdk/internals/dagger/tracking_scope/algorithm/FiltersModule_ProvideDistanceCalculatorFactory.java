/*
 * Builds an RssiToDistanceCalculator by fetching a ConfigFactory from its provider and passing it
 * to FiltersModule.provideDistanceCalculator. Both the module and the provider are bound at
 * construction. Each get() repeats the config lookup and the module call, with nothing stored
 * between calls.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideDistanceCalculatorFactory
    implements Factory<RssiToDistanceCalculator> {
  private final FiltersModule module;

  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideDistanceCalculatorFactory(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    // The asserts apply only when assertions are enabled; without them a null provider fails at
    // the first get().
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public RssiToDistanceCalculator get() {
    // The config is fetched before the module is called, so an exception from the config provider
    // leaves the module untouched. A null calculator throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDistanceCalculator(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RssiToDistanceCalculator> create(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideDistanceCalculatorFactory(module, configFactoryProvider);
  }
}
