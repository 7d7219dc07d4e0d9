/*
 * Builds a JumpRejectionFilter from two inputs, a ConfigFactory and a PlanarGeometry, each fetched
 * from its own provider and passed to FiltersModule.provideJumpRejectionFilter. The module and
 * both providers are fixed when the factory is made. Every get() re-queries both providers and
 * calls the module, so no filter instance is kept here.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideJumpRejectionFilterFactory
    implements Factory<JumpRejectionFilter> {
  private final FiltersModule module;

  private final Provider<ConfigFactory> configFactoryProvider;

  private final Provider<PlanarGeometry> planarGeometryProvider;

  public FiltersModule_ProvideJumpRejectionFilterFactory(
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
  public JumpRejectionFilter get() {
    // Left-to-right evaluation fetches the config before the geometry. A null filter from the
    // module throws NullPointerException with the given message.
    return Preconditions.checkNotNull(
        module.provideJumpRejectionFilter(
            configFactoryProvider.get(), planarGeometryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wrapper around the constructor with identical parameters, returned as
   * Factory<JumpRejectionFilter>.
   */
  public static Factory<JumpRejectionFilter> create(
      FiltersModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider) {
    return new FiltersModule_ProvideJumpRejectionFilterFactory(
        module, configFactoryProvider, planarGeometryProvider);
  }
}
