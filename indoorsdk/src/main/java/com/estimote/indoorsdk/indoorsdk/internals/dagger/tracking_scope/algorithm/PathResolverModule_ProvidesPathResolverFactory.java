/*
 * Supplies an AStarPathResolver by passing a GraphGenerator, a DistanceEstimator and a
 * ConfigFactory to PathResolverModule.providesPathResolver. Its inputs match the types returned by
 * the graph generator and distance estimator factories in this package. Its output is the type the
 * IndoorLocationManager factory takes as its last dependency.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.common.config.ConfigFactory;
import com.estimote.indoorsdk.paths.AStarPathResolver;
import com.estimote.indoorsdk.paths.DistanceEstimator;
import com.estimote.indoorsdk.paths.GraphGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvidesPathResolverFactory
	  implements Factory<AStarPathResolver> {
	private final PathResolverModule module;
	private final Provider<GraphGenerator> graphGeneratorProvider;
	private final Provider<DistanceEstimator> distanceEstimatorProvider;
	private final Provider<ConfigFactory> configFactoryProvider;

	@Override
	public AStarPathResolver get() {
		// Providers are queried in the order graph generator, distance estimator, configuration.
		// If one throws, the module method is not reached, and a null resolver raises
		// NullPointerException.
		return Preconditions.checkNotNull(
				module.providesPathResolver(graphGeneratorProvider.get(), distanceEstimatorProvider.get(), configFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public PathResolverModule_ProvidesPathResolverFactory(PathResolverModule module,
			Provider<GraphGenerator> graphGeneratorProvider,
			Provider<DistanceEstimator> distanceEstimatorProvider,
			Provider<ConfigFactory> configFactoryProvider) {
		// These asserts guard against nulls only when assertions are enabled in the JVM.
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
	 * Forwards to the constructor unchanged, so both parameter lists must keep the same order.
	 */
	public static Factory<AStarPathResolver> create(
			PathResolverModule module,
			Provider<GraphGenerator> graphGeneratorProvider,
			Provider<DistanceEstimator> distanceEstimatorProvider,
			Provider<ConfigFactory> configFactoryProvider) {
		return new PathResolverModule_ProvidesPathResolverFactory(
				module, graphGeneratorProvider, distanceEstimatorProvider, configFactoryProvider);
	}
}
