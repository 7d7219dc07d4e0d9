/*
 * Supplies a MarkerAnimator by calling the module's provideMarkerAnimator on each get, with no
 * caching here; the component caches it.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerAnimator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideMarkerAnimatorFactory
    implements Factory<MarkerAnimator> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideMarkerAnimatorFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MarkerAnimator get() {
    // A null animator from the module fails here with a NullPointerException instead of reaching
    // the repository.
    return Preconditions.checkNotNull(
        module.provideMarkerAnimator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerAnimator> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideMarkerAnimatorFactory(module);
  }
}
