/*
 * Builds an ExponentialPositionFilter through FiltersModule.providePositionSmoothingFilter,
 * supplying a ConfigFactory and a PlanarGeometry pulled from two providers. The module and
 * providers are set once in the constructor. Each get() fetches both dependencies afresh and calls
 * the module again. The inputs match those of the jump rejection factory; only the module method
 * and the result type differ.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvidePositionSmoothingFilterFactory
    implements Factory<ExponentialPositionFilter> {
  private final FiltersModule module;

  private final Provider<ConfigFactory> configFactoryProvider;

  private final Provider<PlanarGeometry> planarGeometryProvider;

  public FiltersModule_ProvidePositionSmoothingFilterFactory(
      FiltersModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider) {
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
  }

  @Override
  public ExponentialPositionFilter get() {
    // The config is fetched first, then the geometry. A null filter from the module throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePositionSmoothingFilter(
            configFactoryProvider.get(), planarGeometryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ExponentialPositionFilter> create(
      FiltersModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider) {
    return new FiltersModule_ProvidePositionSmoothingFilterFactory(
        module, configFactoryProvider, planarGeometryProvider);
  }
}
