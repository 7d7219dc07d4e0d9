/*
 * Supplies a GraphGenerator by first taking a MockObstaclesDataProvider from its provider and then
 * passing it to PathResolverModule.provideGraphGenerator. The obstacle data is resolved inside
 * get, each time it is called.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideGraphGeneratorFactory implements Factory<GraphGenerator> {

    private final PathResolverModule module;

    /**
     * The obstacle data provider is resolved during get rather than at construction, so it need
     * not exist when this object is built.
     */
    private final Provider<MockObstaclesDataProvider> obstaclesDataProvider;

    public PathResolverModule_ProvideGraphGeneratorFactory(PathResolverModule module,
            Provider<MockObstaclesDataProvider> obstaclesDataProvider) {
        assert module != null;
        this.module = module;
        assert obstaclesDataProvider != null;
        this.obstaclesDataProvider = obstaclesDataProvider;
    }

    @Override
    public GraphGenerator get() {
        return Preconditions.checkNotNull(
                module.provideGraphGenerator(obstaclesDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Returns the same object the constructor would build, typed as the Factory interface.
     */
    public static Factory<GraphGenerator> create(PathResolverModule module,
            Provider<MockObstaclesDataProvider> obstaclesDataProvider) {
        return new PathResolverModule_ProvideGraphGeneratorFactory(module, obstaclesDataProvider);
    }
}
