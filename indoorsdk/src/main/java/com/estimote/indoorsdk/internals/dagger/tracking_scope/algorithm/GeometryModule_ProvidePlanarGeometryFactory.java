/*
 * Supplies the PlanarGeometry by calling GeometryModule.providePlanarGeometry with no inputs. The
 * transformer, Voronoi splitter, jump rejection and smoothing filter factories all take a Provider
 * of this type.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeometryModule_ProvidePlanarGeometryFactory
    implements Factory<PlanarGeometry> {
  private final GeometryModule module;

  public GeometryModule_ProvidePlanarGeometryFactory(GeometryModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanarGeometry get() {
    // Each call re-invokes the module; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePlanarGeometry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanarGeometry> create(GeometryModule module) {
    return new GeometryModule_ProvidePlanarGeometryFactory(module);
  }
}
