/*
 * Supplies a PathResolver by passing a PathCalculator, fetched from its provider on each call, to
 * PathResolverModule.providePathResolver. The result is the last argument the
 * IndoorLocationManager factory passes to its module.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator;
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvidePathResolverFactory implements Factory<PathResolver> {
  private final PathResolverModule module;
  private final Provider<PathCalculator> pathCalculatorProvider;

  public PathResolverModule_ProvidePathResolverFactory(PathResolverModule module, Provider<PathCalculator> pathCalculatorProvider) {  
    assert module != null;
    this.module = module;
    assert pathCalculatorProvider != null;
    this.pathCalculatorProvider = pathCalculatorProvider;
  }

  /**
   * When the PathCalculator provider is the path calculator factory, fetching it sets off the
   * GraphGenerator, DistanceEstimator and ConfigFactory lookups. A null PathResolver raises
   * NullPointerException.
   */
  @Override
  public PathResolver get() {  
    return Preconditions.checkNotNull(
        module.providePathResolver(pathCalculatorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathResolver> create(PathResolverModule module, Provider<PathCalculator> pathCalculatorProvider) {  
    return new PathResolverModule_ProvidePathResolverFactory(module, pathCalculatorProvider);
  }
}
