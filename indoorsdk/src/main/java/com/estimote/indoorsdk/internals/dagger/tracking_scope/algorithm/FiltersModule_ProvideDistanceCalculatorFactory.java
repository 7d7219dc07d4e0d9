/*
 * Supplies the RssiToDistanceCalculator by passing a ConfigFactory, taken from its provider at
 * call time, to FiltersModule.provideDistanceCalculator. Because the provider is asked on every
 * get(), the calculator is built from whatever ConfigFactory that provider returns at that moment.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideDistanceCalculatorFactory
    implements Factory<RssiToDistanceCalculator> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideDistanceCalculatorFactory(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    // Checked only with assertions enabled; if they are off, a null is kept and fails on the first
    // get().
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public RssiToDistanceCalculator get() {
    // A null calculator from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDistanceCalculator(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RssiToDistanceCalculator> create(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideDistanceCalculatorFactory(module, configFactoryProvider);
  }
}
