/*
 * Provides a GeoJsonLayerHandlerService from
 * IndoorPresenterModule.provideZonesGeoJsonLayerHandlerService. It takes no other dependencies and
 * only adds a non-null check on the result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideZonesGeoJsonLayerHandlerServiceFactory implements Factory<GeoJsonLayerHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideZonesGeoJsonLayerHandlerServiceFactory(IndoorPresenterModule module) {  
    assert module != null;
    this.module = module;
  }
  /**
   * Calls the module method on each request, so whether callers share one service depends entirely
   * on what that method returns.
   */
  @Override
  public GeoJsonLayerHandlerService get() {  
    return Preconditions.checkNotNull(
        module.provideZonesGeoJsonLayerHandlerService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayerHandlerService> create(IndoorPresenterModule module) {  
    return new IndoorPresenterModule_ProvideZonesGeoJsonLayerHandlerServiceFactory(module);
  }
}
