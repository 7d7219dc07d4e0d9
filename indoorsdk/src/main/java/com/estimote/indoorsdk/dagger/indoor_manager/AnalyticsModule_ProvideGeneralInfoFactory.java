/*
 * Produces GeneralInfo through the module's no-argument provideGeneralInfo and has no dependencies
 * of its own. Its type matches the first dependency of
 * AnalyticsModule_ProvideAnalyticsManagerFactory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.analytics.GeneralInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModule_ProvideGeneralInfoFactory implements Factory<GeneralInfo> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideGeneralInfoFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GeneralInfo get() {
    // Every call reinvokes provideGeneralInfo, and a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideGeneralInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeneralInfo> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideGeneralInfoFactory(module);
  }
}
