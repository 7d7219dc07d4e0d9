/*
 * Builds the StatefulDistanceCalculator that
 * FiltersModule.provideHumanWalkStatefulDistanceCalculator makes from a ConfigFactory fetched from
 * a provider. Every get() fetches the config and calls the module again. The human-walk distance
 * filter factory in this package consumes a provider of the same calculator type, so its input
 * comes from whatever this returns.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory
    implements Factory<StatefulDistanceCalculator> {
  private final FiltersModule module;

  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public StatefulDistanceCalculator get() {
    // The config provider is consulted first, then the module. A null calculator triggers
    // NullPointerException rather than flowing into the dependent filter.
    return Preconditions.checkNotNull(
        module.provideHumanWalkStatefulDistanceCalculator(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the interface type Factory<StatefulDistanceCalculator>, so callers never see this
   * concrete class.
   */
  public static Factory<StatefulDistanceCalculator>
      create(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory(
        module, configFactoryProvider);
  }
}
