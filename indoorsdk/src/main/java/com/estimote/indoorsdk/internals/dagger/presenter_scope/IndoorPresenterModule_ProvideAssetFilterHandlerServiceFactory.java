/*
 * Supplies an AssetFilterHandlerService by fetching an EstimoteIndoorEventUpdateProvider from its
 * Provider and passing it to the module's provide method, rejecting a null result. The static
 * create method and the constructor take the same arguments, so either path yields an equivalent
 * factory.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.AssetFilterHandlerService;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory
    implements Factory<AssetFilterHandlerService> {
  private final IndoorPresenterModule module;

  /**
   * Kept as a Provider rather than an instance, so the event update provider is resolved only when
   * get runs, and again on each call.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    assert module != null;
    this.module = module;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override
  public AssetFilterHandlerService get() {
    // A null service from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAssetFilterHandlerService(indoorEventUpdateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetFilterHandlerService> create(
      IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    return new IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory(
        module, indoorEventUpdateProvider);
  }
}
