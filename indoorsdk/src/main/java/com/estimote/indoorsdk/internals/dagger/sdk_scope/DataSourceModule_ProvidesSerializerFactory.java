/*
 * Turns a Gson instance into the Serializer that both the upstream and downstream handler
 * factories take, by calling DataSourceModule.providesSerializer on every get().
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesSerializerFactory implements Factory<Serializer> {
  private final DataSourceModule module;

  private final Provider<Gson> gsonProvider;

  public DataSourceModule_ProvidesSerializerFactory(
      DataSourceModule module, Provider<Gson> gsonProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Serializer get() {
    // Gson is fetched from its provider on each call. A null Serializer from the module raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSerializer(gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(DataSourceModule module, Provider<Gson> gsonProvider) {
    return new DataSourceModule_ProvidesSerializerFactory(module, gsonProvider);
  }
}
