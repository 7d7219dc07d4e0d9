/*
 * Returns the anchors layer handler from
 * IndoorPresenterModule.provideAnchorsGeoJsonLayerHandlerService. It needs no inputs beyond the
 * module passed to the constructor or create.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideAnchorsGeoJsonLayerHandlerServiceFactory implements Factory<GeoJsonLayerHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideAnchorsGeoJsonLayerHandlerServiceFactory(
      IndoorPresenterModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override 
  public GeoJsonLayerHandlerService get() {  
    // The obstacles factory yields the same GeoJsonLayerHandlerService type, so only the module
    // method called here makes this the anchors handler. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAnchorsGeoJsonLayerHandlerService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayerHandlerService> create(IndoorPresenterModule module) {  
    return new IndoorPresenterModule_ProvideAnchorsGeoJsonLayerHandlerServiceFactory(module);
  }
}
