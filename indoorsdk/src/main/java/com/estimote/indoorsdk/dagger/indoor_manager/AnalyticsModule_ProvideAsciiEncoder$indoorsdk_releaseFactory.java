/*
 * Exposes the CharsetEncoder returned by the module's provideAsciiEncoder$indoorsdk_release. It
 * calls that method on every get() and throws NullPointerException on a null result.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

public final class AnalyticsModule_ProvideAsciiEncoder$indoorsdk_releaseFactory
    implements Factory<CharsetEncoder> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvideAsciiEncoder$indoorsdk_releaseFactory(AnalyticsModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * A java.nio CharsetEncoder carries encoding state and is not meant for concurrent use, so
   * whether callers share one instance rests on the module method.
   */
  @Override
  public CharsetEncoder get() {
    return Preconditions.checkNotNull(
        module.provideAsciiEncoder$indoorsdk_release(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharsetEncoder> create(AnalyticsModule module) {
    return new AnalyticsModule_ProvideAsciiEncoder$indoorsdk_releaseFactory(module);
  }
}
