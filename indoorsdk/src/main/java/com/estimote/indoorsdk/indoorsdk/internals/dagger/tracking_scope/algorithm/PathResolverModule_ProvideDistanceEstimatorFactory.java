/*
 * Supplies a DistanceEstimator by calling PathResolverModule.provideDistanceEstimator on each
 * get() and rejecting null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.paths.DistanceEstimator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathResolverModule_ProvideDistanceEstimatorFactory implements Factory<DistanceEstimator> {
	private final PathResolverModule module;

	@Override
	public DistanceEstimator get() {
		// The module field is final and set in the constructor below, so get() can rely on it even
		// though the constructor is declared later.
		return Preconditions.checkNotNull(
				module.provideDistanceEstimator(), "Cannot return null from a non-@Nullable @Provides method");
	}

	public PathResolverModule_ProvideDistanceEstimatorFactory(PathResolverModule module) {
		assert module != null;
		this.module = module;
	}

	public static Factory<DistanceEstimator> create(PathResolverModule module) {
		return new PathResolverModule_ProvideDistanceEstimatorFactory(module);
	}
}
