package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for the application Context. Each get() calls provideApplicationContext again,
 * and a null result throws NullPointerException.
 */
public final class IndoorSdkModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideApplicationContextFactory(IndoorSdkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideApplicationContextFactory(module);
  }
}
