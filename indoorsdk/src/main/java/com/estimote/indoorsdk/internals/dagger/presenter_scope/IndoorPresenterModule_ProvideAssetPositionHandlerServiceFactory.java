/*
 * Supplies an AssetPresenterHandlerService through the module's
 * provideAssetPositionHandlerService, feeding it an EstimoteIndoorEventUpdateProvider taken from a
 * Provider at call time and rejecting a null result.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.AssetPresenterHandlerService;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory
    implements Factory<AssetPresenterHandlerService> {
  private final IndoorPresenterModule module;

  /**
   * Resolved lazily: nothing is fetched at construction, only inside each get call.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    assert module != null;
    this.module = module;
    // Like the module check, this runs only with assertions enabled, so a null Provider would
    // otherwise fail in get.
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override
  public AssetPresenterHandlerService get() {
    // The dependency is fetched first, then the module builds the service; nothing is cached, so
    // each call repeats both steps.
    return Preconditions.checkNotNull(
        module.provideAssetPositionHandlerService(indoorEventUpdateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetPresenterHandlerService> create(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    return new IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory(
        module, indoorEventUpdateProvider);
  }
}
