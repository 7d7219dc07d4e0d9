/*
 * Hands out a StatefulDistanceCalculator by feeding a ConfigFactory from its provider into
 * FiltersModule.provideHumanWalkStatefulDistanceCalculator each time get runs, storing nothing
 * between calls.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory implements Factory<StatefulDistanceCalculator> {
  private final FiltersModule module;
  /**
   * Queried inside get, never at construction, so no ConfigFactory is requested until the first
   * calculator is asked for.
   */
  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public StatefulDistanceCalculator get() {  
    // The module is called on every request; a null result makes checkNotNull throw
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHumanWalkStatefulDistanceCalculator(configFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StatefulDistanceCalculator> create(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    return new FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory(module, configFactoryProvider);
  }
}

// Provided key type: StatefulDistanceCalculator
