/*
 * Supplies a GraphGenerator by fetching a MockObstaclesDataProvider from its provider and passing
 * it to PathResolverModule.provideGraphGenerator. Each get() fetches the obstacles value and calls
 * the module method again, and a null result raises a NullPointerException carrying the given
 * message.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideGraphGeneratorFactory implements Factory<GraphGenerator> {
  private final PathResolverModule module;
  private final Provider<MockObstaclesDataProvider> obstaclesDataProvider;

  public PathResolverModule_ProvideGraphGeneratorFactory(PathResolverModule module, Provider<MockObstaclesDataProvider> obstaclesDataProvider) {  
    assert module != null;
    this.module = module;
    assert obstaclesDataProvider != null;
    this.obstaclesDataProvider = obstaclesDataProvider;
  }

  /**
   * The GraphGenerator built here is one of the three inputs that the PathCalculator factory
   * takes.
   */
  @Override
  public GraphGenerator get() {  
    return Preconditions.checkNotNull(
        module.provideGraphGenerator(obstaclesDataProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GraphGenerator> create(PathResolverModule module, Provider<MockObstaclesDataProvider> obstaclesDataProvider) {  
    return new PathResolverModule_ProvideGraphGeneratorFactory(module, obstaclesDataProvider);
  }
}
