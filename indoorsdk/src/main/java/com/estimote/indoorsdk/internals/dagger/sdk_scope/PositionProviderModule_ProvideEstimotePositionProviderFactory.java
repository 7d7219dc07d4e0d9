/*
 * Produces an EstimoteIndoorEventUpdateProvider by taking a filter strategy from its provider and
 * passing it to PositionProviderModule.provideEstimotePositionProvider. Both the strategy lookup
 * and the module call happen again on every get call, because this class keeps no instance of its
 * own.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PositionProviderModule_ProvideEstimotePositionProviderFactory implements Factory<EstimoteIndoorEventUpdateProvider> {
  private final PositionProviderModule module;

  private final Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> filterStrategyProvider;

  public PositionProviderModule_ProvideEstimotePositionProviderFactory(
      PositionProviderModule module,
      Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> filterStrategyProvider) {  
    assert module != null;
    this.module = module;
    assert filterStrategyProvider != null;
    this.filterStrategyProvider = filterStrategyProvider;
  }

  @Override
  public EstimoteIndoorEventUpdateProvider get() {  
    // The strategy is fetched before the module method runs. A null return throws a
    // NullPointerException with the given message rather than being handed out.
    return Preconditions.checkNotNull(
        module.provideEstimotePositionProvider(filterStrategyProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorEventUpdateProvider> create(
      PositionProviderModule module,
      Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> filterStrategyProvider) {  
    return new PositionProviderModule_ProvideEstimotePositionProviderFactory(module, filterStrategyProvider);
  }
}
