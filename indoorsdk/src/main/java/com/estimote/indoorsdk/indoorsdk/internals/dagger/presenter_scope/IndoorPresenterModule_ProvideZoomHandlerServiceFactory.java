/*
 * Supplies a ZoomHandlerService straight from the module's provideZoomHandlerService, with no
 * inputs, and turns a null result into a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.ZoomHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideZoomHandlerServiceFactory implements Factory<ZoomHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideZoomHandlerServiceFactory(IndoorPresenterModule module) {
	assert module != null;
	this.module = module;
  }

  @Override
  public ZoomHandlerService get() {
	// No instance is kept here, so whether callers get a new object on each call depends only on
	// what the module method returns.
	return Preconditions.checkNotNull(
		module.provideZoomHandlerService(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZoomHandlerService> create(IndoorPresenterModule module) {
	return new IndoorPresenterModule_ProvideZoomHandlerServiceFactory(module);
  }
}
