/*
 * Supplies a LocationPointTransformer for the GeometryModule by taking a PlanarGeometry from its
 * provider and passing it to provideLocationPointTransformer on each get call, rejecting a null
 * result.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeometryModule_ProvideLocationPointTransformerFactory implements Factory<LocationPointTransformer> {
  private final GeometryModule module;
  /**
   * The PlanarGeometry type also feeds the VoronoiSplitter factory, which additionally consumes
   * the LocationPointTransformer produced here.
   */
  private final Provider<PlanarGeometry> planarGeometryProvider;

  public GeometryModule_ProvideLocationPointTransformerFactory(GeometryModule module, Provider<PlanarGeometry> planarGeometryProvider) {  
    assert module != null;
    this.module = module;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
  }

  @Override
  public LocationPointTransformer get() {  
    // checkNotNull throws NullPointerException with this message, so a null transformer is never
    // returned from get.
    return Preconditions.checkNotNull(
        module.provideLocationPointTransformer(planarGeometryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationPointTransformer> create(GeometryModule module, Provider<PlanarGeometry> planarGeometryProvider) {  
    return new GeometryModule_ProvideLocationPointTransformerFactory(module, planarGeometryProvider);
  }
}

// Provided key type: LocationPointTransformer
