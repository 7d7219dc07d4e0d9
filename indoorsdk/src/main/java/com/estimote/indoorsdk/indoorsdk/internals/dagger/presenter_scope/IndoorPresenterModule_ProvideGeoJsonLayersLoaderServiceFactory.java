/*
 * Builds a GeoJsonLayersLoaderService by passing the IndoorLocationDataSource from its provider to
 * IndoorPresenterModule.provideGeoJsonLayersLoaderService. The loader it returns matches the type
 * that the presenter factory's layer loader provider expects.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayersLoaderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory implements Factory<GeoJsonLayersLoaderService> {
  private final IndoorPresenterModule module;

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
    // The data source is requested only when get runs, once per call, and passed straight to the
    // module. A null loader throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeoJsonLayersLoaderService(dataSourceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayersLoaderService> create(
      IndoorPresenterModule module, Provider<IndoorLocationDataSource> dataSourceProvider) {  
    return new IndoorPresenterModule_ProvideGeoJsonLayersLoaderServiceFactory(module, dataSourceProvider);
  }
}
