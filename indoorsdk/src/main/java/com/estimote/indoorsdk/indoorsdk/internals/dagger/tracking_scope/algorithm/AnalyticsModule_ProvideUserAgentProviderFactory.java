/*
 * Builds a CloudUserAgentProvider for injection from an ASCII CharsetEncoder and the application
 * Context, taken from two providers and passed to AnalyticsModule.provideUserAgentProvider. The
 * module and both providers are fixed at construction. Every get() asks both providers again and
 * calls the module afresh, because this class keeps no instance of its own.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import android.content.Context;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideUserAgentProviderFactory
    implements Factory<CloudUserAgentProvider> {
  private final AnalyticsModule module;

  private final Provider<CharsetEncoder> asciiEncoderProvider;

  private final Provider<Context> applicationContextProvider;

  public AnalyticsModule_ProvideUserAgentProviderFactory(
      AnalyticsModule module,
      Provider<CharsetEncoder> asciiEncoderProvider,
      Provider<Context> applicationContextProvider) {
    // Java asserts run only when assertions are enabled in the runtime. Otherwise a null argument
    // is stored silently and fails later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert asciiEncoderProvider != null;
    this.asciiEncoderProvider = asciiEncoderProvider;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public CloudUserAgentProvider get() {
    // Java evaluates arguments left to right, so the encoder provider is queried before the
    // context provider. A null result from the module throws NullPointerException rather than
    // returning.
    return Preconditions.checkNotNull(
        module.provideUserAgentProvider(
            asciiEncoderProvider.get(), applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudUserAgentProvider> create(
      AnalyticsModule module,
      Provider<CharsetEncoder> asciiEncoderProvider,
      Provider<Context> applicationContextProvider) {
    return new AnalyticsModule_ProvideUserAgentProviderFactory(
        module, asciiEncoderProvider, applicationContextProvider);
  }
}
