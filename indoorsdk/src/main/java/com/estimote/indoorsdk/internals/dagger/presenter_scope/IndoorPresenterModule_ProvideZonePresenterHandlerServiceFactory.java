/*
 * Supplies a ZonePresenterHandlerService built by the module from an
 * EstimoteIndoorEventUpdateProvider, which is pulled from its Provider only when get runs, and
 * rejects a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.ZonePresenterHandlerService;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory
    implements Factory<ZonePresenterHandlerService> {
  private final IndoorPresenterModule module;

  /**
   * Kept as a Provider so construction resolves nothing; the event update provider is fetched on
   * each get.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    assert module != null;
    this.module = module;
    // Active only with assertions enabled; a null Provider would otherwise fail at the first get.
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override
  public ZonePresenterHandlerService get() {
    // The dependency is fetched before the module call, so if it throws the module is never
    // reached; a null service throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideZonePresenterHandlerService(indoorEventUpdateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZonePresenterHandlerService> create(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    return new IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory(
        module, indoorEventUpdateProvider);
  }
}
