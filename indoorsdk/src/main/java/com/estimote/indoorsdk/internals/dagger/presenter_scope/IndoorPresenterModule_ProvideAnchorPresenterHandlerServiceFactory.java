/*
 * Supplies an AnchorPresenterHandlerService by forwarding each get call to the module's provide
 * method and refusing a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.AnchorPresenterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideAnchorPresenterHandlerServiceFactory
    implements Factory<AnchorPresenterHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideAnchorPresenterHandlerServiceFactory(
      IndoorPresenterModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module is stored and
    // fails later inside get.
    assert module != null;
    this.module = module;
  }

  @Override
  public AnchorPresenterHandlerService get() {
    // Nothing is cached here, so every call reaches the module again; a null return throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAnchorPresenterHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AnchorPresenterHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideAnchorPresenterHandlerServiceFactory(module);
  }
}
