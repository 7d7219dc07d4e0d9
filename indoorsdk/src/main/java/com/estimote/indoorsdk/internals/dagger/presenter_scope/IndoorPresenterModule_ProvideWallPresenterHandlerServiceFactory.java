/*
 * Supplies a WallPresenterHandlerService by calling the module's provide method on every get and
 * rejecting a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.WallPresenterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideWallPresenterHandlerServiceFactory
    implements Factory<WallPresenterHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideWallPresenterHandlerServiceFactory(
      IndoorPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WallPresenterHandlerService get() {
    // No instance is kept here, so any sharing of the wall service depends on the module; a null
    // return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideWallPresenterHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WallPresenterHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideWallPresenterHandlerServiceFactory(module);
  }
}
