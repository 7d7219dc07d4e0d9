/*
 * Supplies a MarkerIconApplier by calling the module's provideMarkerIconApplier on each get, with
 * no caching here; the component wraps it in DoubleCheck.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerIconApplier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideMarkerIconApplierFactory
    implements Factory<MarkerIconApplier> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideMarkerIconApplierFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MarkerIconApplier get() {
    // A null applier from the module fails here with a NullPointerException rather than later in
    // the repository.
    return Preconditions.checkNotNull(
        module.provideMarkerIconApplier(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerIconApplier> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideMarkerIconApplierFactory(module);
  }
}
