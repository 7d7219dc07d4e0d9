/*
 * Supplies the AssetPositionsFilterStrategy nested in BaseEstimoteIndoorEventUpdateProvider from
 * PositionProviderModule.provideAssetPositionsFilterStrategy, which takes no inputs.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory implements
    Factory<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> {
  private final PositionProviderModule module;

  public PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory(
      PositionProviderModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy get() {
    // The module is asked again on each call. A null strategy fails here with NullPointerException
    // instead of reaching whatever injects it.
    return Preconditions.checkNotNull(
        module.provideAssetPositionsFilterStrategy(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> create(
      PositionProviderModule module) {
    return new PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory(module);
  }
}
