/*
 * Supplies a StatefulDistanceCalculator by passing a ConfigFactory from its provider to
 * FiltersModule.provideHumanWalkStatefulDistanceCalculator. Its result type is the input that the
 * HumanWalkStatefulDistanceFilter factory asks for, so the stateful filter is built on top of this
 * calculator. Nothing is cached here; each get() call re-invokes the module method.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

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
    // The module method must not return null; if it does, Preconditions throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideHumanWalkStatefulDistanceCalculator(configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatefulDistanceCalculator> create(
      FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {
    return new FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory(
        module, configFactoryProvider);
  }
}
