/*
 * Builds a DownstreamDataHandler from an IndoorDatabase and a Serializer. get() pulls one of each
 * from its Provider and passes them to the module's provideDownstreamDataHandler, throwing
 * NullPointerException if that returns null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.DownstreamDataHandler;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideDownstreamDataHandlerFactory
	implements Factory<DownstreamDataHandler> {
  private final DataSourceModule module;

  private final Provider<IndoorDatabase> databaseProvider;

  private final Provider<Serializer> serializerProvider;

  public DataSourceModule_ProvideDownstreamDataHandlerFactory(DataSourceModule module,
	  Provider<IndoorDatabase> databaseProvider,
	  Provider<Serializer> serializerProvider) {
	// These asserts take effect only with assertions enabled; when they are disabled, a null
	// provider is accepted and only fails when get() dereferences it.
	assert module != null;
	this.module = module;
	assert databaseProvider != null;
	this.databaseProvider = databaseProvider;
	assert serializerProvider != null;
	this.serializerProvider = serializerProvider;
  }

  @Override
  public DownstreamDataHandler get() {
	// The database is requested before the serializer because Java evaluates arguments left to
	// right; nothing is cached, so each call builds through the module again.
	return Preconditions.checkNotNull(
		module.provideDownstreamDataHandler(databaseProvider.get(), serializerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DownstreamDataHandler> create(DataSourceModule module,
	  Provider<IndoorDatabase> databaseProvider,
	  Provider<Serializer> serializerProvider) {
	return new DataSourceModule_ProvideDownstreamDataHandlerFactory(
		module, databaseProvider, serializerProvider);
  }
}
