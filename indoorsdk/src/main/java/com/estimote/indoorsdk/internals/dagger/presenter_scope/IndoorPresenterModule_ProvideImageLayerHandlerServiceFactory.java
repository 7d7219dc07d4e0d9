/*
 * Supplies an ImageLayerHandlerService from the module's no-argument provide method, turning a
 * null result into a NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.ImageLayerHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideImageLayerHandlerServiceFactory
    implements Factory<ImageLayerHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideImageLayerHandlerServiceFactory(
      IndoorPresenterModule module) {
    // Checked only when assertions are enabled; with them off a null module fails later inside
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageLayerHandlerService get() {
    // No caching here: each call reaches the module, and whether instances are shared is up to the
    // module.
    return Preconditions.checkNotNull(
        module.provideImageLayerHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageLayerHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideImageLayerHandlerServiceFactory(module);
  }
}
