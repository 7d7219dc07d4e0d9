/*
 * Supplies a MarkerFactory by calling the module's provideMarkerFactory on every get; caching,
 * where wanted, comes from the component's DoubleCheck wrapper.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideMarkerFactoryFactory
    implements Factory<MarkerFactory> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideMarkerFactoryFactory(GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MarkerFactory get() {
    // A null factory from the module is reported here as a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideMarkerFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerFactory> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideMarkerFactoryFactory(module);
  }
}
