/*
 * Supplies an EstimoteIndoorEventUpdateProvider by handing a filter strategy to
 * PositionProviderModule.provideEstimotePositionProvider. The strategy has the type that
 * PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory produces. Because it arrives
 * through a Provider, it is resolved at each get() rather than when this factory is constructed.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PositionProviderModule_ProvideEstimotePositionProviderFactory implements
    Factory<EstimoteIndoorEventUpdateProvider> {
  private final PositionProviderModule module;

  /**
   * Resolving the strategy lazily means building this factory does not build a strategy; one is
   * fetched only when a provider is requested.
   */
  private final Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy>
      filterStrategyProvider;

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
    // On each call the strategy is fetched first and then passed to the module. Only the module's
    // returned provider is null-checked here, not the strategy.
    return Preconditions.checkNotNull(
        module.provideEstimotePositionProvider(filterStrategyProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorEventUpdateProvider> create(
      PositionProviderModule module,
      Provider<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> filterStrategyProvider) {
    return new PositionProviderModule_ProvideEstimotePositionProviderFactory(
        module, filterStrategyProvider);
  }
}
