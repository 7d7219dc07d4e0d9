/*
 * Builds a HumanWalkStatefulDistanceFilter on each get call by taking a StatefulDistanceCalculator
 * from its provider and passing it to FiltersModule.provideStatefulHumanWalkDistanceFilter. This
 * factory needs a StatefulDistanceCalculator binding in order to work.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory implements Factory<HumanWalkStatefulDistanceFilter> {
  private final FiltersModule module;
  /**
   * Asks for the same StatefulDistanceCalculator type that
   * FiltersModule_ProvideHumanWalkStatefulDistanceCalculatorFactory provides, so the filter is
   * built on top of that calculator binding.
   */
  private final Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider;

  public FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory(FiltersModule module, Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider) {  
    assert module != null;
    this.module = module;
    assert statefulDistanceCalculatorProvider != null;
    this.statefulDistanceCalculatorProvider = statefulDistanceCalculatorProvider;
  }

  @Override
  public HumanWalkStatefulDistanceFilter get() {  
    // One calculator is fetched per get call; if the module returns a null filter,
    // NullPointerException is thrown with the message below.
    return Preconditions.checkNotNull(
        module.provideStatefulHumanWalkDistanceFilter(statefulDistanceCalculatorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HumanWalkStatefulDistanceFilter> create(FiltersModule module, Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider) {  
    return new FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory(module, statefulDistanceCalculatorProvider);
  }
}

// Provided key type: HumanWalkStatefulDistanceFilter
