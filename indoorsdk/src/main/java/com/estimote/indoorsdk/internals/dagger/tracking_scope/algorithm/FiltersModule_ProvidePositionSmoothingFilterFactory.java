/*
 * Supplies the ExponentialPositionFilter by passing a ConfigFactory and a PlanarGeometry, fetched
 * from their providers at call time, to FiltersModule.providePositionSmoothingFilter. Apart from
 * the result type and the module method, it mirrors the jump rejection factory: same inputs, same
 * order, no caching, and a null check on the result.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvidePositionSmoothingFilterFactory
    implements Factory<ExponentialPositionFilter> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;
  /**
   * Source of the geometry the filter is built with; it is asked once per get().
   */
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
    // The ConfigFactory provider is asked first, then the PlanarGeometry provider; a null from the
    // module throws NullPointerException.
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
