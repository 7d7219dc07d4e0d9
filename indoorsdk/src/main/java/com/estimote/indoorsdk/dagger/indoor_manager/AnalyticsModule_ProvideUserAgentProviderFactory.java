/*
 * Creates the CloudUserAgentProvider by pulling a CharsetEncoder from asciiEncoderProvider and
 * passing it to the module's provideUserAgentProvider. A null result ends in NullPointerException.
 * Its input type is what AnalyticsModule_ProvideAsciiEncoder$indoorsdk_releaseFactory yields, and
 * its output type is what AnalyticsModule_ProvideAnalyticsCloudManagerFactory consumes.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideUserAgentProviderFactory
    implements Factory<CloudUserAgentProvider> {
  private final AnalyticsModule module;

  private final Provider<CharsetEncoder> asciiEncoderProvider;

  public AnalyticsModule_ProvideUserAgentProviderFactory(
      AnalyticsModule module, Provider<CharsetEncoder> asciiEncoderProvider) {
    assert module != null;
    this.module = module;
    assert asciiEncoderProvider != null;
    this.asciiEncoderProvider = asciiEncoderProvider;
  }

  @Override
  public CloudUserAgentProvider get() {
    return Preconditions.checkNotNull(
        module.provideUserAgentProvider(asciiEncoderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudUserAgentProvider> create(
      AnalyticsModule module, Provider<CharsetEncoder> asciiEncoderProvider) {
    return new AnalyticsModule_ProvideUserAgentProviderFactory(module, asciiEncoderProvider);
  }
}
