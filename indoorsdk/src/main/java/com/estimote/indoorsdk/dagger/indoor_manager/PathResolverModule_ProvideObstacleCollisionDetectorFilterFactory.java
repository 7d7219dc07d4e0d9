/*
 * Supplies an ObstacleCollisionDetectorFilter by resolving a PlanarGeometry and a
 * MockObstaclesDataProvider from their two providers and passing both to
 * PathResolverModule.provideObstacleCollisionDetectorFilter. Both dependencies are fetched only
 * inside get, with the geometry first.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.internals.algorithm.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory
        implements Factory<ObstacleCollisionDetectorFilter> {

    private final PathResolverModule module;

    /**
     * The geometry helper that becomes the first argument of the module method.
     */
    private final Provider<PlanarGeometry> planarGeometryProvider;

    /**
     * Source of the obstacle data, which becomes the second argument of the module method.
     */
    private final Provider<MockObstaclesDataProvider> obstaclesDataProvider;

    public PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(
            PathResolverModule module, Provider<PlanarGeometry> planarGeometryProvider,
            Provider<MockObstaclesDataProvider> obstaclesDataProvider) {
        // Every one of these asserts is skipped unless assertions are enabled, so a null argument
        // would otherwise only fail later inside get.
        assert module != null;
        this.module = module;
        assert planarGeometryProvider != null;
        this.planarGeometryProvider = planarGeometryProvider;
        assert obstaclesDataProvider != null;
        this.obstaclesDataProvider = obstaclesDataProvider;
    }

    @Override
    public ObstacleCollisionDetectorFilter get() {
        return Preconditions.checkNotNull(
                module.provideObstacleCollisionDetectorFilter(planarGeometryProvider.get(),
                        obstaclesDataProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    /**
     * Builds the same object as the constructor, taking the providers in the same order.
     */
    public static Factory<ObstacleCollisionDetectorFilter> create(PathResolverModule module,
            Provider<PlanarGeometry> planarGeometryProvider,
            Provider<MockObstaclesDataProvider> obstaclesDataProvider) {
        return new PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(
                module, planarGeometryProvider, obstaclesDataProvider
        );
    }
}
