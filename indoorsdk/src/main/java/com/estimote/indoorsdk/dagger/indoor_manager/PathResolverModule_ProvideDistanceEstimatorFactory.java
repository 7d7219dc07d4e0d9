/*
 * Supplies a DistanceEstimator by delegating each get call to
 * PathResolverModule.provideDistanceEstimator, which takes no inputs.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.paths.DistanceEstimator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PathResolverModule_ProvideDistanceEstimatorFactory
        implements Factory<DistanceEstimator> {

    private final PathResolverModule module;

    public PathResolverModule_ProvideDistanceEstimatorFactory(PathResolverModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DistanceEstimator get() {
        return Preconditions.checkNotNull(
                module.provideDistanceEstimator(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Equivalent to calling the constructor.
     */
    public static Factory<DistanceEstimator> create(PathResolverModule module) {
        return new PathResolverModule_ProvideDistanceEstimatorFactory(module);
    }
}
