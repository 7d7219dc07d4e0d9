/*
 * Produces a VoronoiSplitter, the type the PositionCalculator factory consumes, from three inputs:
 * a ConfigFactory, a PlanarGeometry and a LocationPointTransformer. Each get call pulls one value
 * from each provider and passes them to GeometryModule.provideVornoiSplitter, then checks the
 * result for null.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeometryModule_ProvideVornoiSplitterFactory implements Factory<VoronoiSplitter> {
  private final GeometryModule module;
  private final Provider<ConfigFactory> configFactoryProvider;
  private final Provider<PlanarGeometry> planarGeometryProvider;
  /**
   * Bound by type, so it matches the LocationPointTransformer binding, which itself needs a
   * PlanarGeometry, the same type this factory also requests directly.
   */
  private final Provider<LocationPointTransformer> locationPointTransformerProvider;

  public GeometryModule_ProvideVornoiSplitterFactory(
      GeometryModule module, 
      Provider<ConfigFactory> configFactoryProvider, 
      Provider<PlanarGeometry> planarGeometryProvider, 
      Provider<LocationPointTransformer> locationPointTransformerProvider) {  
    // Each assert runs only with assertions enabled; without them, a null provider is stored and
    // fails with NullPointerException at the first get.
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
    // Left-to-right evaluation queries the config provider, then geometry, then transformer; an
    // exception from an earlier provider skips the later ones, and a null splitter raises
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVornoiSplitter(configFactoryProvider.get(), planarGeometryProvider.get(), locationPointTransformerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VoronoiSplitter> create(
      GeometryModule module, 
      Provider<ConfigFactory> configFactoryProvider, 
      Provider<PlanarGeometry> planarGeometryProvider, 
      Provider<LocationPointTransformer> locationPointTransformerProvider) {  
    return new GeometryModule_ProvideVornoiSplitterFactory(module, configFactoryProvider, planarGeometryProvider, locationPointTransformerProvider);
  }
}

// Provided key type: VoronoiSplitter
