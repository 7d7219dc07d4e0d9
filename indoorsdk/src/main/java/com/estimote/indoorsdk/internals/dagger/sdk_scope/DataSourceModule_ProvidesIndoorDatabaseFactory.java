/*
 * Creates the IndoorDatabase by passing an Android Context to
 * DataSourceModule.providesIndoorDatabase. That database type is the input the downstream handler
 * factory expects.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import android.content.Context;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.IndoorDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvidesIndoorDatabaseFactory implements Factory<IndoorDatabase> {
  private final DataSourceModule module;

  /**
   * The type is plain Context, and nothing here checks that it is the application context the name
   * refers to.
   */
  private final Provider<Context> applicationContextProvider;

  public DataSourceModule_ProvidesIndoorDatabaseFactory(
      DataSourceModule module, Provider<Context> applicationContextProvider) {
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public IndoorDatabase get() {
    // This class keeps no database instance: each call reads the context again and calls the
    // module. Any reuse must come from the module or from how this factory is wrapped.
    return Preconditions.checkNotNull(
        module.providesIndoorDatabase(applicationContextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorDatabase> create(
      DataSourceModule module, Provider<Context> applicationContextProvider) {
    return new DataSourceModule_ProvidesIndoorDatabaseFactory(module, applicationContextProvider);
  }
}
