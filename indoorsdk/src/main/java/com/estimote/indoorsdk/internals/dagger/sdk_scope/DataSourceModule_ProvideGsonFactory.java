package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger Factory for the Gson instance. Each get() calls provideGson again, and a null result
 * throws NullPointerException.
 */
public final class DataSourceModule_ProvideGsonFactory implements Factory<Gson> {
  private final DataSourceModule module;

  public DataSourceModule_ProvideGsonFactory(DataSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(DataSourceModule module) {
    return new DataSourceModule_ProvideGsonFactory(module);
  }
}
