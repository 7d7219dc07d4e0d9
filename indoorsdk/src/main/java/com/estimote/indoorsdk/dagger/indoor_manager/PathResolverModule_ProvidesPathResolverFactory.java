/*
 * Supplies an AStarPathResolver by resolving a GraphGenerator, a DistanceEstimator and a
 * ConfigFactory from three providers and passing them to PathResolverModule.providesPathResolver.
 * All three are fetched only inside get, in the order graph, distance, config.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.paths.AStarPathResolver;
import com.estimote.indoorsdk.paths.DistanceEstimator;
import com.estimote.indoorsdk.internals.algorithm.paths.GraphGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvidesPathResolverFactory
        implements Factory<AStarPathResolver> {

    private final PathResolverModule module;

    /**
     * Resolved during get and passed as the first argument of the module method.
     */
    private final Provider<GraphGenerator> graphGeneratorProvider;

    /**
     * Resolved during get and passed as the second argument of the module method.
     */
    private final Provider<DistanceEstimator> distanceEstimatorProvider;

    /**
     * Resolved during get and passed as the third argument of the module method.
     */
    private final Provider<ConfigFactory> configFactoryProvider;

    public PathResolverModule_ProvidesPathResolverFactory(PathResolverModule module,
            Provider<GraphGenerator> graphGeneratorProvider,
            Provider<DistanceEstimator> distanceEstimatorProvider,
            Provider<ConfigFactory> configFactoryProvider) {
        // The asserts run only with assertions enabled; without them, a null provider is stored
        // and fails as a NullPointerException once get calls it.
        assert module != null;
        this.module = module;
        assert graphGeneratorProvider != null;
        this.graphGeneratorProvider = graphGeneratorProvider;
        assert distanceEstimatorProvider != null;
        this.distanceEstimatorProvider = distanceEstimatorProvider;
        assert configFactoryProvider != null;
        this.configFactoryProvider = configFactoryProvider;
    }

    @Override
    public AStarPathResolver get() {
        return Preconditions.checkNotNull(
                module.providesPathResolver(graphGeneratorProvider.get(),
                        distanceEstimatorProvider.get(), configFactoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Equivalent to the constructor, with the providers passed in the same order it expects.
     */
    public static Factory<AStarPathResolver> create(PathResolverModule module,
            Provider<GraphGenerator> graphGeneratorProvider,
            Provider<DistanceEstimator> distanceEstimatorProvider,
            Provider<ConfigFactory> configFactoryProvider) {
        return new PathResolverModule_ProvidesPathResolverFactory(module, graphGeneratorProvider,
                distanceEstimatorProvider, configFactoryProvider
        );
    }
}
