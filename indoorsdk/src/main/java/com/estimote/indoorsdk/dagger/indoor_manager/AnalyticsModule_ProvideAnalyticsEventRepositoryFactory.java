/*
 * Supplies an AnalyticsEventRepository by calling the module's no-argument
 * provideAnalyticsEventRepository on every get(). The factory keeps no instance between calls.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.analytics.AnalyticsEventRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideAnalyticsEventRepositoryFactory
    implements Factory<AnalyticsEventRepository> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAnalyticsEventRepositoryFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AnalyticsEventRepository get() {
    // A null repository from the module fails here with NullPointerException rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideAnalyticsEventRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsEventRepository> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAnalyticsEventRepositoryFactory(module);
  }
}
