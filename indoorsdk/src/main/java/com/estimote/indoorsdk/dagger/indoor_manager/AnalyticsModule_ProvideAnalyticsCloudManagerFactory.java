/*
 * Builds an AnalyticsCloudManager on demand: get() fetches a CloudUserAgentProvider from the
 * injected provider, hands it to the module's provideAnalyticsCloudManager, and refuses a null
 * result.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;
import com.estimote.indoorsdk.cloud.analytics.AnalyticsCloudManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsCloudManagerFactory
    implements Factory<AnalyticsCloudManager> {
  private final AnalyticsModule module;

  /**
   * This provider is queried once per get() call. Whether the cloud managers share one user-agent
   * provider depends on how this provider was bound.
   */
  private final Provider<CloudUserAgentProvider> userAgentProvider;

  public AnalyticsModule_ProvideAnalyticsCloudManagerFactory(
      AnalyticsModule module, Provider<CloudUserAgentProvider> userAgentProvider) {
    assert module != null;
    this.module = module;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public AnalyticsCloudManager get() {
    // A null from the module method throws NullPointerException with the message below instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideAnalyticsCloudManager(userAgentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnalyticsCloudManager> create(
      AnalyticsModule module, Provider<CloudUserAgentProvider> userAgentProvider) {
    return new AnalyticsModule_ProvideAnalyticsCloudManagerFactory(module, userAgentProvider);
  }
}
