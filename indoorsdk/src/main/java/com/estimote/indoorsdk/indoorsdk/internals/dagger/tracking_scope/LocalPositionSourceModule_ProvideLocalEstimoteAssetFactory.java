/*
 * Supplies an EstimoteAsset from LocalPositionSourceModule.provideLocalEstimoteAsset, which has no
 * dependencies of its own.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory
    implements Factory<EstimoteAsset> {
  private final LocalPositionSourceModule module;

  public LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory(LocalPositionSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteAsset get() {
    // Nothing is cached: each get() calls the module method again. A null asset throws
    // NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideLocalEstimoteAsset(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteAsset> create(LocalPositionSourceModule module) {
    return new LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory(module);
  }
}
