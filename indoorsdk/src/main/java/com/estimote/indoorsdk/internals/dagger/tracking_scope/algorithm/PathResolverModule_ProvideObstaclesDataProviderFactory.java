/*
 * Supplies the MockObstaclesDataProvider from PathResolverModule.provideObstaclesDataProvider,
 * which needs no inputs; the GraphGenerator and ObstacleCollisionDetectorFilter factories take
 * this type. Nothing is cached here, so each get() calls the module again.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathResolverModule_ProvideObstaclesDataProviderFactory implements Factory<MockObstaclesDataProvider> {
  private final PathResolverModule module;

  public PathResolverModule_ProvideObstaclesDataProviderFactory(PathResolverModule module) {  
    assert module != null;
    this.module = module;
  }

  /**
   * A null from the module raises NullPointerException.
   */
  @Override
  public MockObstaclesDataProvider get() {  
    return Preconditions.checkNotNull(
        module.provideObstaclesDataProvider(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockObstaclesDataProvider> create(PathResolverModule module) {  
    return new PathResolverModule_ProvideObstaclesDataProviderFactory(module);
  }
}
