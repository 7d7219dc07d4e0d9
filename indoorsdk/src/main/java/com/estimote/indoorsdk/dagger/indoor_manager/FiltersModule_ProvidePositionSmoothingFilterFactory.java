/*
 * Supplies an ExponentialPositionFilter by pulling a ConfigFactory and a PlanarGeometry from their
 * providers and handing both to FiltersModule.providePositionSmoothingFilter whenever get runs. No
 * instance is kept, so each get asks the module again, and a null result is turned into a
 * NullPointerException.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvidePositionSmoothingFilterFactory implements Factory<ExponentialPositionFilter> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;
  /**
   * Uses the same argument order as the JumpRejectionFilter factory: configuration first, geometry
   * second.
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
    // Arguments are evaluated left to right, ConfigFactory first and then PlanarGeometry, which
    // matches the module method's parameter order.
    return Preconditions.checkNotNull(
        module.providePositionSmoothingFilter(configFactoryProvider.get(), planarGeometryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, taking the module and both providers in the same order.
   */
  public static Factory<ExponentialPositionFilter> create(
      FiltersModule module, 
      Provider<ConfigFactory> configFactoryProvider, 
      Provider<PlanarGeometry> planarGeometryProvider) {  
    return new FiltersModule_ProvidePositionSmoothingFilterFactory(module, configFactoryProvider, planarGeometryProvider);
  }
}

// Provided key type: ExponentialPositionFilter
