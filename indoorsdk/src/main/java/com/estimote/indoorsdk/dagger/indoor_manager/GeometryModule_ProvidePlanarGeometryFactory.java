/*
 * Wraps a GeometryModule so that every get() calls its providePlanarGeometry again, with nothing
 * cached here; create() builds the wrapper.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * PlanarGeometry needs no dependencies and feeds the transformer, jump-rejection, smoothing and
 * splitter factories.
 */
public final class GeometryModule_ProvidePlanarGeometryFactory implements Factory<PlanarGeometry> {
  private final GeometryModule module;

  public GeometryModule_ProvidePlanarGeometryFactory(GeometryModule module) {  
    // Checked only when assertions are enabled; otherwise a null module is stored and fails at the
    // first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public PlanarGeometry get() {  
    // A null geometry throws NullPointerException here rather than reaching the factories that
    // depend on it.
    return Preconditions.checkNotNull(
        module.providePlanarGeometry(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PlanarGeometry> create(GeometryModule module) {  
    return new GeometryModule_ProvidePlanarGeometryFactory(module);
  }
}

// Provided key type: PlanarGeometry
