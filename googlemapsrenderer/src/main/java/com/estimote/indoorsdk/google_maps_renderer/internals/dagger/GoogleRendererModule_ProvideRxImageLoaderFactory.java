/*
 * Supplies an RxImageLoader by calling the module's provideRxImageLoader on every get, with no
 * caching here; the component caches it.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.image.RxImageLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideRxImageLoaderFactory
    implements Factory<RxImageLoader> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideRxImageLoaderFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxImageLoader get() {
    // A null loader from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideRxImageLoader(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxImageLoader> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideRxImageLoaderFactory(module);
  }
}
