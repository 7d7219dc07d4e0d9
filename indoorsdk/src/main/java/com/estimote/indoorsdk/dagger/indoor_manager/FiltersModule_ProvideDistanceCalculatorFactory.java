/*
 * Builds an RssiToDistanceCalculator on each get call by pulling a ConfigFactory from the injected
 * provider and handing it to FiltersModule.provideDistanceCalculator, then rejecting a null
 * result.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideDistanceCalculatorFactory implements Factory<RssiToDistanceCalculator> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;

  public FiltersModule_ProvideDistanceCalculatorFactory(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    assert module != null;
    this.module = module;
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails at the first get call.
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public RssiToDistanceCalculator get() {  
    // The ConfigFactory is fetched anew on each call, so the provider's own scoping decides
    // whether calls share one instance.
    return Preconditions.checkNotNull(
        module.provideDistanceCalculator(configFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RssiToDistanceCalculator> create(FiltersModule module, Provider<ConfigFactory> configFactoryProvider) {  
    return new FiltersModule_ProvideDistanceCalculatorFactory(module, configFactoryProvider);
  }
}

// Provided key type: RssiToDistanceCalculator
