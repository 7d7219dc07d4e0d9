/*
 * Supplies the IndoorDatabase by passing the Android Context from applicationContextProvider to
 * the module's providesIndoorDatabase, and throws NullPointerException if the module returns null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import android.content.Context;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesIndoorDatabaseFactory
	implements Factory<IndoorDatabase> {
  private final DataSourceModule module;

  private final Provider<Context> applicationContextProvider;

  public DataSourceModule_ProvidesIndoorDatabaseFactory(DataSourceModule module,
	  Provider<Context> applicationContextProvider) {
	assert module != null;
	this.module = module;
	// This assert checks only when assertions are enabled; otherwise a null provider fails on the
	// first get().
	assert applicationContextProvider != null;
	this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IndoorDatabase get() {
	// The Context is fetched on each call and no database is held here, so repeated get() calls
	// reach the module method every time.
	return Preconditions.checkNotNull(
		module.providesIndoorDatabase(applicationContextProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorDatabase> create(DataSourceModule module,
	  Provider<Context> applicationContextProvider) {
	return new DataSourceModule_ProvidesIndoorDatabaseFactory(
		module, applicationContextProvider);
  }
}
