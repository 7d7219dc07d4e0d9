/*
 * Supplies the GeoJSON layers by calling the module's provideEstimoteIndoorLocationGeoJsonLayers
 * on every get. Nothing is cached here; the component wraps this factory in DoubleCheck.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoogleRendererModule_ProvideEstimoteIndoorLocationGeoJsonLayersFactory
    implements Factory<EstimoteIndoorLocationGeoJsonLayers> {
  private final GoogleRendererModule module;

  public GoogleRendererModule_ProvideEstimoteIndoorLocationGeoJsonLayersFactory(
      GoogleRendererModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteIndoorLocationGeoJsonLayers get() {
    // A null return is turned into a NullPointerException carrying this message rather than
    // reaching the renderer.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorLocationGeoJsonLayers(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorLocationGeoJsonLayers> create(GoogleRendererModule module) {
    return new GoogleRendererModule_ProvideEstimoteIndoorLocationGeoJsonLayersFactory(module);
  }
}
