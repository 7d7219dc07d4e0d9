/*
 * Builds a VoronoiSplitter by taking a ConfigFactory, a PlanarGeometry and a
 * LocationPointTransformer from their providers and passing them to
 * GeometryModule.provideVornoiSplitter. The providers are stored at construction and are only
 * queried inside get(), so dependencies are resolved lazily, once per get() call.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.voronoi.LocationPointTransformer;
import com.estimote.indoorsdk.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GeometryModule_ProvideVornoiSplitterFactory implements Factory<VoronoiSplitter> {

	  private final GeometryModule module;
	  private final Provider<ConfigFactory> configFactoryProvider;
	  private final Provider<PlanarGeometry> planarGeometryProvider;
	  private final Provider<LocationPointTransformer> locationPointTransformerProvider;
	  
	  public GeometryModule_ProvideVornoiSplitterFactory(
	      GeometryModule module,
	      Provider<ConfigFactory> configFactoryProvider,
	      Provider<PlanarGeometry> planarGeometryProvider,
	      Provider<LocationPointTransformer> locationPointTransformerProvider) {
	    // These asserts run only when the JVM enables assertions. Without them, a null argument is
	    // stored here and fails later as a NullPointerException inside get().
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
	    // Java evaluates arguments left to right, so the three providers are asked in declaration
	    // order before the module method runs. A null result becomes a NullPointerException
	    // carrying the message below.
	    return Preconditions.checkNotNull(
	        module.provideVornoiSplitter(
	            configFactoryProvider.get(), planarGeometryProvider.get(), locationPointTransformerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	  }

	  /**
	   * Static equivalent of the constructor, returning the instance typed as
	   * Factory<VoronoiSplitter>.
	   */
	  public static Factory<VoronoiSplitter> create(
	      GeometryModule module,
	      Provider<ConfigFactory> configFactoryProvider,
	      Provider<PlanarGeometry> planarGeometryProvider,
	      Provider<LocationPointTransformer> locationPointTransformerProvider) {
	    return new GeometryModule_ProvideVornoiSplitterFactory(
	        module, configFactoryProvider, planarGeometryProvider, locationPointTransformerProvider);
	  }
	}
