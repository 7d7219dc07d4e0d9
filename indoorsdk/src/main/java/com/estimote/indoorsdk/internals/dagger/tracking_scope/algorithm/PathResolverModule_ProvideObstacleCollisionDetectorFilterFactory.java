/*
 * Supplies an ObstacleCollisionDetectorFilter that PathResolverModule builds from a PlanarGeometry
 * and a MockObstaclesDataProvider, each pulled from its own provider on every get(). The filter is
 * one of the values the IndoorLocationManager factory takes. The GraphGenerator factory uses the
 * same obstacles type, so both may draw on one obstacles source, depending on how the providers
 * are wired.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory implements Factory<ObstacleCollisionDetectorFilter> {
  private final PathResolverModule module;
  private final Provider<PlanarGeometry> planarGeometryProvider;
  private final Provider<MockObstaclesDataProvider> obstaclesDataProvider;

  /**
   * Assertions guard against a null module or null providers only when they are enabled.
   */
  public PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(PathResolverModule module, Provider<PlanarGeometry> planarGeometryProvider, Provider<MockObstaclesDataProvider> obstaclesDataProvider) {  
    assert module != null;
    this.module = module;
    assert planarGeometryProvider != null;
    this.planarGeometryProvider = planarGeometryProvider;
    assert obstaclesDataProvider != null;
    this.obstaclesDataProvider = obstaclesDataProvider;
  }

  /**
   * PlanarGeometry is fetched before the obstacles data, following argument order. A null result
   * from the module raises NullPointerException.
   */
  @Override
  public ObstacleCollisionDetectorFilter get() {  
    return Preconditions.checkNotNull(
        module.provideObstacleCollisionDetectorFilter(planarGeometryProvider.get(), obstaclesDataProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObstacleCollisionDetectorFilter> create(PathResolverModule module, Provider<PlanarGeometry> planarGeometryProvider, Provider<MockObstaclesDataProvider> obstaclesDataProvider) {  
    return new PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(module, planarGeometryProvider, obstaclesDataProvider);
  }
}
