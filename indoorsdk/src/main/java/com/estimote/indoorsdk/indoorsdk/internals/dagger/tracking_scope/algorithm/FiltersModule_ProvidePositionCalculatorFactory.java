/*
 * Builds a PositionCalculator by passing a VoronoiSplitter and a Location, each from its own
 * provider, to FiltersModule.providePositionCalculator. The providers are bound at construction
 * and asked again on every get(), so each call runs the module anew. The Location dependency has
 * the same type that the ConfigFactory factory also draws from a provider.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.cloud.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvidePositionCalculatorFactory
    implements Factory<PositionCalculator> {
  private final FiltersModule module;

  private final Provider<VoronoiSplitter> voronoiSplitterProvider;

  private final Provider<Location> locationProvider;

  public FiltersModule_ProvidePositionCalculatorFactory(
      FiltersModule module,
      Provider<VoronoiSplitter> voronoiSplitterProvider,
      Provider<Location> locationProvider) {
    assert module != null;
    this.module = module;
    assert voronoiSplitterProvider != null;
    this.voronoiSplitterProvider = voronoiSplitterProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public PositionCalculator get() {
    // The splitter is requested before the location, and a null calculator from the module throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.providePositionCalculator(voronoiSplitterProvider.get(), locationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PositionCalculator> create(
      FiltersModule module,
      Provider<VoronoiSplitter> voronoiSplitterProvider,
      Provider<Location> locationProvider) {
    return new FiltersModule_ProvidePositionCalculatorFactory(
        module, voronoiSplitterProvider, locationProvider);
  }
}
