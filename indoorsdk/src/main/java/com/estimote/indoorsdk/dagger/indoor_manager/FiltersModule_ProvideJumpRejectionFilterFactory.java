/*
 * Supplies a JumpRejectionFilter built from two dependencies, a ConfigFactory and a
 * PlanarGeometry, each obtained from its own provider inside get and passed to
 * FiltersModule.provideJumpRejectionFilter. The constructor and the static create method take the
 * same three arguments, and the module's result is checked for null before it is returned.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideJumpRejectionFilterFactory implements Factory<JumpRejectionFilter> {
  private final FiltersModule module;
  private final Provider<ConfigFactory> configFactoryProvider;
  private final Provider<PlanarGeometry> planarGeometryProvider;

  public FiltersModule_ProvideJumpRejectionFilterFactory(
      FiltersModule module, 
      Provider<ConfigFactory> configFactoryProvider, 
      Provider<PlanarGeometry> planarGeometryProvider) {  
    // Assertion checks that are active only with assertions enabled; with them off, nothing here
    // rejects a null argument.
    assert module != null;
    this.module = module;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
  }

  @Override
  public JumpRejectionFilter get() {  
    // Java evaluates arguments left to right, so the ConfigFactory provider is queried before the
    // PlanarGeometry provider, and an exception from the first means the second is never called.
    return Preconditions.checkNotNull(
        module.provideJumpRejectionFilter(configFactoryProvider.get(), planarGeometryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JumpRejectionFilter> create(
      FiltersModule module, 
      Provider<ConfigFactory> configFactoryProvider, 
      Provider<PlanarGeometry> planarGeometryProvider) {  
    return new FiltersModule_ProvideJumpRejectionFilterFactory(module, configFactoryProvider, planarGeometryProvider);
  }
}

// Provided key type: JumpRejectionFilter
