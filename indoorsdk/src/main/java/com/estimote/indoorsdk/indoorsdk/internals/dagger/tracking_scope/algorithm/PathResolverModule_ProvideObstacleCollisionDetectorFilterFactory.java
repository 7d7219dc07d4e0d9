/*
 * Supplies an ObstacleCollisionDetectorFilter by combining a PlanarGeometry and a
 * MockObstaclesDataProvider in PathResolverModule.provideObstacleCollisionDetectorFilter. It links
 * the geometry and path modules: its geometry input has the type
 * GeometryModule_ProvidePlanarGeometryFactory returns, and its result has the type the
 * IndoorLocationManager factory consumes.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.geometry.PlanarGeometry;
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter;
import com.estimote.indoorsdk.paths.MockObstaclesDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory
	  implements Factory<ObstacleCollisionDetectorFilter> {
	private final PathResolverModule module;
	private final Provider<PlanarGeometry> planarGeometryProvider;
	private final Provider <MockObstaclesDataProvider> obstaclesDataProvider;

	@Override
	public ObstacleCollisionDetectorFilter get() {
		// Left-to-right argument evaluation fetches the geometry before the obstacle data. A null
		// filter from the module raises NullPointerException.
		return Preconditions.checkNotNull(
				module.provideObstacleCollisionDetectorFilter(planarGeometryProvider.get(),
						obstaclesDataProvider.get()),
				"Cannot return null from a non-@Nullable @Provides method");
	}

	public PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(PathResolverModule module,
			Provider<PlanarGeometry> planarGeometryProvider,
			Provider <MockObstaclesDataProvider> obstaclesDataProvider) {
		assert module != null;
		this.module = module;
		assert planarGeometryProvider != null;
		this.planarGeometryProvider = planarGeometryProvider;
		assert obstaclesDataProvider != null;
		this.obstaclesDataProvider = obstaclesDataProvider;
	}

	/**
	 * Static counterpart of the constructor, with the same parameter order.
	 */
	public static Factory<ObstacleCollisionDetectorFilter> create(
			PathResolverModule module,
			Provider<PlanarGeometry> planarGeometryProvider,
			Provider <MockObstaclesDataProvider> obstaclesDataProvider) {
		return new PathResolverModule_ProvideObstacleCollisionDetectorFilterFactory(module, planarGeometryProvider, obstaclesDataProvider);
	}
}
