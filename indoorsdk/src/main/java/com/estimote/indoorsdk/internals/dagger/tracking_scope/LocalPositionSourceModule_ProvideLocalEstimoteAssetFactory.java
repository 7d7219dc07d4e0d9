/*
 * Hands out the EstimoteAsset produced by LocalPositionSourceModule.provideLocalEstimoteAsset. The
 * module method is called again on every get call, and no copy is kept here.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.internals.models.EstimoteAsset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory implements Factory<EstimoteAsset> {
  private final LocalPositionSourceModule module;

  public LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory(LocalPositionSourceModule module) {  
    // Enforced only with assertions enabled; if they are off, a null module leads to a
    // NullPointerException at the first get call instead.
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteAsset get() {  
    return Preconditions.checkNotNull(
        module.provideLocalEstimoteAsset(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteAsset> create(LocalPositionSourceModule module) {  
    return new LocalPositionSourceModule_ProvideLocalEstimoteAssetFactory(module);
  }
}
