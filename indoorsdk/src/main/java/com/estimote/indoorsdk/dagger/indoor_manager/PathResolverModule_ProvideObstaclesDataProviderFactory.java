package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Source of MockObstaclesDataProvider for both the graph generator and the collision filter. Each
 * get() calls the module method again, so a shared instance exists only if the caller wraps this
 * factory to cache.
 */
public final class PathResolverModule_ProvideObstaclesDataProviderFactory
        implements Factory<MockObstaclesDataProvider> {

    private final PathResolverModule module;

    public PathResolverModule_ProvideObstaclesDataProviderFactory(PathResolverModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public MockObstaclesDataProvider get() {
        return Preconditions.checkNotNull(
                module.provideObstaclesDataProvider(),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<MockObstaclesDataProvider> create(PathResolverModule module) {
        return new PathResolverModule_ProvideObstaclesDataProviderFactory(module);
    }
}
