/*
 * Supplies the VoronoiSplitter by passing a ConfigFactory, a PlanarGeometry and a
 * LocationPointTransformer to GeometryModule.provideVornoiSplitter. Each input is fetched from its
 * provider when get() runs. The factory sits in the middle of the chain: the transformer it
 * consumes is itself built from a PlanarGeometry, and the splitter it returns is what the
 * PositionCalculator factory needs. Nothing is cached here, so each call asks all three providers
 * again.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeometryModule_ProvideVornoiSplitterFactory
    implements Factory<VoronoiSplitter> {
  private final GeometryModule module;
  private final Provider<ConfigFactory> configFactoryProvider;
  private final Provider<PlanarGeometry> planarGeometryProvider;
  /**
   * Held as a Provider so the transformer is obtained only when get() runs, not when this factory
   * is created.
   */
  private final Provider<LocationPointTransformer> locationPointTransformerProvider;

  public GeometryModule_ProvideVornoiSplitterFactory(
      GeometryModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider,
      Provider<LocationPointTransformer> locationPointTransformerProvider) {
    // These checks run only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
    assert locationPointTransformerProvider != null;
    this.locationPointTransformerProvider = locationPointTransformerProvider;
  }

  @Override
  public VoronoiSplitter get() {
    // Inputs are fetched in the order config, geometry, transformer; a null splitter throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVornoiSplitter(
            configFactoryProvider.get(),
            planarGeometryProvider.get(),
            locationPointTransformerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoronoiSplitter> create(
      GeometryModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider,
      Provider<LocationPointTransformer> locationPointTransformerProvider) {
    // Same as the constructor, but returned as Factory<VoronoiSplitter>.
    return new GeometryModule_ProvideVornoiSplitterFactory(
        module, configFactoryProvider, planarGeometryProvider, locationPointTransformerProvider);
  }
}
