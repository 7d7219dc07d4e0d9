/*
 * Supplies the AssetPositionsFilterStrategy by calling
 * PositionProviderModule.provideAssetPositionsFilterStrategy on every get call, with no input
 * beyond the held module. This is the type the EstimotePositionProviderFactory in this package
 * asks its provider for.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.providers.BaseEstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory implements Factory<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> {
  private final PositionProviderModule module;

  public PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory(PositionProviderModule module) {  
    // Checked only with assertions enabled; otherwise a null module surfaces as a
    // NullPointerException on the first get call.
    assert module != null;
    this.module = module;
  }

  @Override
  public BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy get() {  
    return Preconditions.checkNotNull(
        module.provideAssetPositionsFilterStrategy(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy> create(PositionProviderModule module) {  
    return new PositionProviderModule_ProvideAssetPositionsFilterStrategyFactory(module);
  }
}
