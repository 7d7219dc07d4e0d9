/*
 * Supplies the Serializer by handing the Gson instance from gsonProvider to the module's
 * providesSerializer; a null result becomes a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesSerializerFactory implements Factory<Serializer> {
  private final DataSourceModule module;

  private final Provider<Gson> gsonProvider;

  public DataSourceModule_ProvidesSerializerFactory(DataSourceModule module,
	  Provider<Gson> gsonProvider) {
	assert module != null;
	this.module = module;
	assert gsonProvider != null;
	this.gsonProvider = gsonProvider;
  }

  @Override
  public Serializer get() {
	// Gson is requested on every call and nothing is stored, so each get() runs the module method
	// again.
	return Preconditions.checkNotNull(
		module.providesSerializer(gsonProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Serializer> create(DataSourceModule module,
	  Provider<Gson> gsonProvider) {
	return new DataSourceModule_ProvidesSerializerFactory(module, gsonProvider);
  }
}
