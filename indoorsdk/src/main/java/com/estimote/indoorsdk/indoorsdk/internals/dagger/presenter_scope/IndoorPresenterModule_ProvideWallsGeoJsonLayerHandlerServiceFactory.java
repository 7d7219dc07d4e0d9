/*
 * Supplies the walls GeoJsonLayerHandlerService by calling the module's
 * provideWallsGeoJsonLayerHandlerService, which takes no inputs, and rejects a null result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideWallsGeoJsonLayerHandlerServiceFactory
	implements Factory<GeoJsonLayerHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideWallsGeoJsonLayerHandlerServiceFactory(
	  IndoorPresenterModule module) {
	assert module != null;
	this.module = module;
  }

  @Override
  public GeoJsonLayerHandlerService get() {
	// Nothing is kept between calls, so every get() runs the module method again; a null return
	// raises NullPointerException carrying the message below.
	return Preconditions.checkNotNull(
		module.provideWallsGeoJsonLayerHandlerService(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GeoJsonLayerHandlerService>
	  create(IndoorPresenterModule module) {
	return new IndoorPresenterModule_ProvideWallsGeoJsonLayerHandlerServiceFactory(module);
  }
}
