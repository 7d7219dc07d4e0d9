/*
 * Returns the obstacles layer handler from
 * IndoorPresenterModule.provideObstaclesGeoJsonLayerHandlerService. It needs no inputs beyond the
 * module passed to the constructor or create.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideObstaclesGeoJsonLayerHandlerServiceFactory implements Factory<GeoJsonLayerHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideObstaclesGeoJsonLayerHandlerServiceFactory(
      IndoorPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public GeoJsonLayerHandlerService get() {  
    // This differs from the anchors factory only in which module method it calls. Both yield
    // GeoJsonLayerHandlerService, so a mix-up here would pass type checks. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideObstaclesGeoJsonLayerHandlerService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayerHandlerService> create(IndoorPresenterModule module) {  
    return new IndoorPresenterModule_ProvideObstaclesGeoJsonLayerHandlerServiceFactory(module);
  }
}
