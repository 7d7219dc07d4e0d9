/*
 * Supplies an ObstaclePresenterHandlerService by delegating each get call to the module's
 * parameterless provide method and rejecting a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.ObstaclePresenterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideObstaclePresenterHandlerServiceFactory
    implements Factory<ObstaclePresenterHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideObstaclePresenterHandlerServiceFactory(
      IndoorPresenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ObstaclePresenterHandlerService get() {
    // The factory takes no other dependencies and keeps no instance, so repeated calls repeat the
    // module call; a null return throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideObstaclePresenterHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ObstaclePresenterHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideObstaclePresenterHandlerServiceFactory(module);
  }
}
