/*
 * Supplies the MockObstaclesDataProvider that the graph generator and collision filter factories
 * in this package take as input, by calling PathResolverModule.provideObstaclesDataProvider with
 * no arguments.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathResolverModule_ProvideObstaclesDataProviderFactory implements Factory<MockObstaclesDataProvider> {
	private final PathResolverModule module;

	@Override
	public MockObstaclesDataProvider get() {
		// No instance is kept here, so whether consumers share one obstacle source depends on the
		// module's own behaviour.
		return Preconditions.checkNotNull(
				module.provideObstaclesDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public PathResolverModule_ProvideObstaclesDataProviderFactory(PathResolverModule module) {
		assert module != null;
		this.module = module;
	}

	public static Factory<MockObstaclesDataProvider> create(PathResolverModule module) {
		return new PathResolverModule_ProvideObstaclesDataProviderFactory(module);
	}
}
