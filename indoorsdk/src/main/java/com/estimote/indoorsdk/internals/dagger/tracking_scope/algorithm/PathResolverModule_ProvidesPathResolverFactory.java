/*
 * Supplies AStarPathResolver instances for dependency injection by handing the module's
 * providesPathResolver method a graph generator, a distance estimator and a config factory. Each
 * of the three comes from its own provider. The constructor or create stores the module and
 * providers, and each get call resolves them and delegates to the module.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.AStarPathResolver;
import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator;
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvidesPathResolverFactory implements Factory<AStarPathResolver> {
  private final PathResolverModule module;
  /**
   * Providers are asked for their values only inside get, on each call, never at construction.
   */
  private final Provider<GraphGenerator> graphGeneratorProvider;
  private final Provider<DistanceEstimator> distanceEstimatorProvider;
  private final Provider<ConfigFactory> configFactoryProvider;

  public PathResolverModule_ProvidesPathResolverFactory(
          PathResolverModule module,
          Provider<GraphGenerator> graphGeneratorProvider,
          Provider<DistanceEstimator> distanceEstimatorProvider,
          Provider<ConfigFactory> configFactoryProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null argument is stored
    // and fails later, with a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert graphGeneratorProvider != null;
    this.graphGeneratorProvider = graphGeneratorProvider;
    assert distanceEstimatorProvider != null;
    this.distanceEstimatorProvider = distanceEstimatorProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  @Override
  public AStarPathResolver get() {
    // A null result from the module throws NullPointerException with this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        module.providesPathResolver(
                graphGeneratorProvider.get(), distanceEstimatorProvider.get(), configFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, but typed as the Factory interface.
   */
  public static Factory<AStarPathResolver> create(
      PathResolverModule module,
      Provider<GraphGenerator> graphGeneratorProvider,
      Provider<DistanceEstimator> distanceEstimatorProvider,
      Provider<ConfigFactory> configFactoryProvider) {
    return new PathResolverModule_ProvidesPathResolverFactory(module, graphGeneratorProvider, distanceEstimatorProvider, configFactoryProvider);
  }
}
