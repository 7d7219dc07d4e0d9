/*
 * Creates a PositionCalculator by taking a VoronoiSplitter from the injected provider and passing
 * it to FiltersModule.providePositionCalculator on every get call.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.algorithm.position.PositionCalculator;
import com.estimote.indoorsdk.internals.algorithm.voronoi.VoronoiSplitter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvidePositionCalculatorFactory implements Factory<PositionCalculator> {
  private final FiltersModule module;
  /**
   * The splitter is obtained only inside get, so constructing this factory does not build a
   * VoronoiSplitter.
   */
  private final Provider<VoronoiSplitter> voronoiSplitterProvider;

  public FiltersModule_ProvidePositionCalculatorFactory(FiltersModule module, Provider<VoronoiSplitter> voronoiSplitterProvider) {  
    assert module != null;
    this.module = module;
    assert voronoiSplitterProvider != null;
    this.voronoiSplitterProvider = voronoiSplitterProvider;
  }

  @Override
  public PositionCalculator get() {  
    // The module's return value goes through checkNotNull, which throws NullPointerException with
    // the message below when it is null.
    return Preconditions.checkNotNull(
        module.providePositionCalculator(voronoiSplitterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PositionCalculator> create(FiltersModule module, Provider<VoronoiSplitter> voronoiSplitterProvider) {  
    return new FiltersModule_ProvidePositionCalculatorFactory(module, voronoiSplitterProvider);
  }
}

// Provided key type: PositionCalculator
