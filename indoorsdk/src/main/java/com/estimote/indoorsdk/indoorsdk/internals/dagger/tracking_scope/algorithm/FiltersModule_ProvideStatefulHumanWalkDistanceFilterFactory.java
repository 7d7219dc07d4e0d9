/*
 * Builds a HumanWalkStatefulDistanceFilter by fetching a StatefulDistanceCalculator from its
 * provider and passing it to FiltersModule.provideStatefulHumanWalkDistanceFilter. The calculator
 * provider can be backed by the human-walk stateful distance calculator factory, which chains this
 * filter onto the ConfigFactory. Every get() requests the calculator and calls the module again,
 * with nothing cached.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.distance.StatefulDistanceCalculator;
import com.estimote.indoorsdk.algorithm.filter.HumanWalkStatefulDistanceFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory
    implements Factory<HumanWalkStatefulDistanceFilter> {
  private final FiltersModule module;

  private final Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider;

  public FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory(
      FiltersModule module,
      Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider) {
    assert module != null;
    this.module = module;
    assert statefulDistanceCalculatorProvider != null;
    this.statefulDistanceCalculatorProvider = statefulDistanceCalculatorProvider;
  }

  @Override
  public HumanWalkStatefulDistanceFilter get() {
    // The calculator is obtained before the module runs, so a null check inside that provider
    // fires first. A null filter from the module then throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStatefulHumanWalkDistanceFilter(statefulDistanceCalculatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HumanWalkStatefulDistanceFilter> create(
      FiltersModule module,
      Provider<StatefulDistanceCalculator> statefulDistanceCalculatorProvider) {
    return new FiltersModule_ProvideStatefulHumanWalkDistanceFilterFactory(
        module, statefulDistanceCalculatorProvider);
  }
}
