/*
 * Supplies a CharsetEncoder to the Dagger object graph by calling
 * AnalyticsModule.provideAsciiEncoder each time get() runs. The module instance is bound once,
 * through the constructor or create, and nothing is cached between calls.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

public final class AnalyticsModule_ProvideAsciiEncoderFactory implements Factory<CharsetEncoder> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAsciiEncoderFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CharsetEncoder get() {
    // A null from the module throws NullPointerException with this message instead of being handed
    // to the injecting code.
    return Preconditions.checkNotNull(
        module.provideAsciiEncoder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharsetEncoder> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAsciiEncoderFactory(module);
  }
}
