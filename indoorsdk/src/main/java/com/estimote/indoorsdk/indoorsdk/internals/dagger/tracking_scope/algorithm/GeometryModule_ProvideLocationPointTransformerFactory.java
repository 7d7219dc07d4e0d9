/*
 * Supplies a LocationPointTransformer by passing a PlanarGeometry, fetched from its provider, to
 * GeometryModule.provideLocationPointTransformer. The same geometry type also feeds the jump
 * rejection and position smoothing factories. Each get() repeats the geometry lookup and the
 * module call, and no instance is stored.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.voronoi.LocationPointTransformer;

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
    // The geometry is fetched first. A null transformer from the module throws
    // NullPointerException with the message shown instead of being returned to the caller.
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
