/*
 * Supplies a ZoomHandlerService by delegating each get call to the module's provide method, which
 * takes no arguments, and rejecting a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.ZoomHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideZoomHandlerServiceFactory
    implements Factory<ZoomHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideZoomHandlerServiceFactory(IndoorPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ZoomHandlerService get() {
    // Nothing is cached, so every call reaches the module again; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideZoomHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZoomHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideZoomHandlerServiceFactory(module);
  }
}
