/*
 * Supplies a DistanceEstimator by calling PathResolverModule.provideDistanceEstimator, which takes
 * no inputs. Each get() calls it again, and a null result is rejected with a NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathResolverModule_ProvideDistanceEstimatorFactory implements Factory<DistanceEstimator> {
  private final PathResolverModule module;

  public PathResolverModule_ProvideDistanceEstimatorFactory(PathResolverModule module) {  
    // This null check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public DistanceEstimator get() {  
    return Preconditions.checkNotNull(
        module.provideDistanceEstimator(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DistanceEstimator> create(PathResolverModule module) {  
    return new PathResolverModule_ProvideDistanceEstimatorFactory(module);
  }
}
