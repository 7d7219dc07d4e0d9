/*
 * Supplies the LocationPointTransformer by passing a PlanarGeometry, taken from its provider at
 * call time, to GeometryModule.provideLocationPointTransformer. The transformer is one of the
 * three inputs of the VoronoiSplitter factory, which also takes a PlanarGeometry directly. That
 * splitter therefore depends on the geometry type both through this transformer and on its own.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.voronoi.LocationPointTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeometryModule_ProvideLocationPointTransformerFactory
    implements Factory<LocationPointTransformer> {
  private final GeometryModule module;
  private final Provider<PlanarGeometry> planarGeometryProvider;

  public GeometryModule_ProvideLocationPointTransformerFactory(
      GeometryModule module, Provider<PlanarGeometry> planarGeometryProvider) {
    assert module != null;
    this.module = module;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
  }

  @Override
  public LocationPointTransformer get() {
    // A null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideLocationPointTransformer(planarGeometryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationPointTransformer> create(
      GeometryModule module, Provider<PlanarGeometry> planarGeometryProvider) {
    return new GeometryModule_ProvideLocationPointTransformerFactory(
        module, planarGeometryProvider);
  }
}
