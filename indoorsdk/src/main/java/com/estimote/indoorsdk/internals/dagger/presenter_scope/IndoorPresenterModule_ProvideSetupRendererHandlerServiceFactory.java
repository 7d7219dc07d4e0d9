/*
 * Supplies a SetupRendererHandlerService by forwarding get to the module's provide method, which
 * needs no inputs, and rejecting null.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.SetupRendererHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory
    implements Factory<SetupRendererHandlerService> {
  private final IndoorPresenterModule module;

  public IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory(
      IndoorPresenterModule module) {
    // Enforced only with assertions on; otherwise a null module surfaces as a NullPointerException
    // on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public SetupRendererHandlerService get() {
    return Preconditions.checkNotNull(
        module.provideSetupRendererHandlerService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking the same single module argument.
   */
  public static Factory<SetupRendererHandlerService> create(IndoorPresenterModule module) {
    return new IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory(module);
  }
}
