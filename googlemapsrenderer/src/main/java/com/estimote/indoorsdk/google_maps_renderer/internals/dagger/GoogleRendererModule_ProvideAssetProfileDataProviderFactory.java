/*
 * Supplies an AssetProfileDataProvider by calling the module's provideAssetProfileDataProvider on
 * every get, with no caching here; the component adds caching through DoubleCheck.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.assets.AssetProfileDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideAssetProfileDataProviderFactory
    implements Factory<AssetProfileDataProvider> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideAssetProfileDataProviderFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AssetProfileDataProvider get() {
    // A null from the module becomes a NullPointerException with this message instead of being
    // passed on.
    return Preconditions.checkNotNull(
        module.provideAssetProfileDataProvider(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetProfileDataProvider> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideAssetProfileDataProviderFactory(module);
  }
}
