/*
 * Supplies a GraphGenerator built by PathResolverModule.provideGraphGenerator from a
 * MockObstaclesDataProvider taken from its own provider.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.paths.GraphGenerator;
import com.estimote.indoorsdk.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideGraphGeneratorFactory implements Factory<GraphGenerator> {
	private final PathResolverModule module;
	/**
	 * Provider of the obstacle data source. PathResolverModule_ProvideObstaclesDataProviderFactory
	 * returns this type and can back it.
	 */
	private final Provider <MockObstaclesDataProvider> obstaclesDataProvider;

	@Override
	public GraphGenerator get() {
		// The obstacle data is requested first and then passed to the module. A null
		// GraphGenerator causes a NullPointerException.
		return Preconditions.checkNotNull(
				module.provideGraphGenerator(obstaclesDataProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
	}

	public PathResolverModule_ProvideGraphGeneratorFactory(PathResolverModule module,
			Provider <MockObstaclesDataProvider> obstaclesDataProvider) {
		assert module != null;
		this.module = module;
		assert obstaclesDataProvider != null;
		this.obstaclesDataProvider = obstaclesDataProvider;
	}

	public static Factory<GraphGenerator> create(PathResolverModule module, Provider <MockObstaclesDataProvider> obstaclesDataProvider) {
		return new PathResolverModule_ProvideGraphGeneratorFactory(module, obstaclesDataProvider);
	}
}
