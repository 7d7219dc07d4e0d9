/*
 * Supplies a GeoJsonLayersLoaderService built by the module from an IndoorLocationDataSource,
 * which is taken from its Provider at each get call; a null service from the module is rejected
 * with NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.internals.presenter.GeoJsonLayersLoaderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory
    implements Factory<GeoJsonLayersLoaderService> {
  private final IndoorPresenterModule module;

  /**
   * Source of the data source handed to the loader service; not touched until get runs.
   */
  private final Provider<IndoorLocationDataSource> dataSourceProvider;

  public IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory(
      IndoorPresenterModule module, Provider<IndoorLocationDataSource> dataSourceProvider) {
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public GeoJsonLayersLoaderService get() {
    // Nothing is cached, so every call fetches the data source again and asks the module again.
    return Preconditions.checkNotNull(
        module.provideGeoJsonLayersLoaderService(dataSourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayersLoaderService> create(
      IndoorPresenterModule module, Provider<IndoorLocationDataSource> dataSourceProvider) {
    return new IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory(
        module, dataSourceProvider);
  }
}
