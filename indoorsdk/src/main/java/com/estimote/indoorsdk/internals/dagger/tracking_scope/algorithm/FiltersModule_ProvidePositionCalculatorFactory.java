/*
 * Supplies the PositionCalculator by passing a VoronoiSplitter and a Location to
 * FiltersModule.providePositionCalculator. VoronoiSplitter is the result type of the
 * GeometryModule splitter factory. Location is the same type the ConfigFactory factory consumes,
 * so this step joins the geometry chain with the location data. Both providers are asked again on
 * each get() call.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;
import com.estimote.indoorsdk.internals.models.Location;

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
    // The splitter is fetched before the location; a null calculator throws NullPointerException
    // with the message below.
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
