/*
 * Builds a DownstreamDataHandler from an IndoorDatabase and a Serializer by calling
 * DataSourceModule.provideDownstreamDataHandler. Each get() resolves the database provider first,
 * then the serializer provider, and calls the module again. So whether the handler or its parts
 * are shared depends on how those providers and the module behave, not on this class.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;
import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideDownstreamDataHandlerFactory implements Factory<DownstreamDataHandler> {
  private final DataSourceModule module;

  private final Provider<IndoorDatabase> databaseProvider;

  private final Provider<Serializer> serializerProvider;

  public DataSourceModule_ProvideDownstreamDataHandlerFactory(
      DataSourceModule module,
      Provider<IndoorDatabase> databaseProvider,
      Provider<Serializer> serializerProvider) {
    // These null checks are assertions, active only when the JVM runs with assertions enabled.
    assert module != null;
    this.module = module;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public DownstreamDataHandler get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying the message
    // shown.
    return Preconditions.checkNotNull(
        module.provideDownstreamDataHandler(databaseProvider.get(), serializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownstreamDataHandler> create(
      DataSourceModule module,
      Provider<IndoorDatabase> databaseProvider,
      Provider<Serializer> serializerProvider) {
    return new DataSourceModule_ProvideDownstreamDataHandlerFactory(
        module, databaseProvider, serializerProvider);
  }
}
