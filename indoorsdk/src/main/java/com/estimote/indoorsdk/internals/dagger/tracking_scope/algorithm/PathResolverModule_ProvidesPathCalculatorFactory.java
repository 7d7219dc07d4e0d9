/*
 * Supplies a PathCalculator by passing a GraphGenerator, a DistanceEstimator and a ConfigFactory
 * to PathResolverModule.providesPathCalculator. On every get() the three inputs are pulled from
 * their providers in that order, and the module method runs again each time. Its result is the
 * input that the PathResolver factory takes.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.paths.DistanceEstimator;
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvidesPathCalculatorFactory implements Factory<PathCalculator> {
  private final PathResolverModule module;
  /**
   * The module method called here is named providesPathCalculator, with an s, unlike the module's
   * other provide methods.
   */
  private final Provider<GraphGenerator> graphGeneratorProvider;
  private final Provider<DistanceEstimator> distanceEstimatorProvider;
  private final Provider<ConfigFactory> configFactoryProvider;

  /**
   * Assertions reject a null module or null providers only when enabled; otherwise the nulls
   * surface on get().
   */
  public PathResolverModule_ProvidesPathCalculatorFactory(PathResolverModule module, Provider<GraphGenerator> graphGeneratorProvider, Provider<DistanceEstimator> distanceEstimatorProvider, Provider<ConfigFactory> configFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert graphGeneratorProvider != null;
    this.graphGeneratorProvider = graphGeneratorProvider;
    assert distanceEstimatorProvider != null;
    this.distanceEstimatorProvider = distanceEstimatorProvider;
    assert configFactoryProvider != null;
    this.configFactoryProvider = configFactoryProvider;
  }

  /**
   * If any provider throws, the later providers are skipped and no calculator is built; a null
   * result raises NullPointerException.
   */
  @Override
  public PathCalculator get() {  
    return Preconditions.checkNotNull(
        module.providesPathCalculator(graphGeneratorProvider.get(), distanceEstimatorProvider.get(), configFactoryProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PathCalculator> create(PathResolverModule module, Provider<GraphGenerator> graphGeneratorProvider, Provider<DistanceEstimator> distanceEstimatorProvider, Provider<ConfigFactory> configFactoryProvider) {  
    return new PathResolverModule_ProvidesPathCalculatorFactory(module, graphGeneratorProvider, distanceEstimatorProvider, configFactoryProvider);
  }
}
