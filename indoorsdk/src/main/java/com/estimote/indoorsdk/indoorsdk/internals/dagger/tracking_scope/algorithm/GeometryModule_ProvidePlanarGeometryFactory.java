/*
 * Supplies a PlanarGeometry to the dependency graph by passing each get() call on to
 * GeometryModule.providePlanarGeometry and rejecting a null result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GeometryModule_ProvidePlanarGeometryFactory implements Factory<PlanarGeometry> {
	  private final GeometryModule module;

	  public GeometryModule_ProvidePlanarGeometryFactory(GeometryModule module) {
	    assert module != null;
	    this.module = module;
	  }

	  @Override
	  public PlanarGeometry get() {
	    // Preconditions.checkNotNull throws NullPointerException with this message if the module
	    // returns null, so callers never receive null. The class keeps no result, so every call
	    // reaches the module.
	    return Preconditions.checkNotNull(
	            module.providePlanarGeometry(), "Cannot return null from a non-@Nullable @Provides method");
	  }

	  public static Factory<PlanarGeometry> create(GeometryModule module) {
	    return new GeometryModule_ProvidePlanarGeometryFactory(module);
	  }
}
