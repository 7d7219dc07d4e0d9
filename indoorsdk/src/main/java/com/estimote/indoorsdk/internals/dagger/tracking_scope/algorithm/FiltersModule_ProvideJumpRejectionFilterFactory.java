/*
 * Supplies the JumpRejectionFilter by passing a ConfigFactory and a PlanarGeometry to
 * FiltersModule.provideJumpRejectionFilter. Both are taken from their providers when get() runs.
 * The position smoothing filter factory takes the same two inputs in the same order, so the two
 * position filters draw on one configuration type and one geometry type.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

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
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
  }

  @Override
  public JumpRejectionFilter get() {
    // Arguments are evaluated left to right, so the ConfigFactory provider is asked before the
    // PlanarGeometry provider; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideJumpRejectionFilter(
            configFactoryProvider.get(), planarGeometryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JumpRejectionFilter> create(
      FiltersModule module,
      Provider<ConfigFactory> configFactoryProvider,
      Provider<PlanarGeometry> planarGeometryProvider) {
    return new FiltersModule_ProvideJumpRejectionFilterFactory(
        module, configFactoryProvider, planarGeometryProvider);
  }
}
