/*
 * Produces an AssetFilterHandlerService by reading an EstimoteIndoorEventUpdateProvider from its
 * Provider and passing it to IndoorPresenterModule.provideAssetFilterHandlerService. The
 * constructor and create only store both references.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.presenter.AssetFilterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory implements Factory<AssetFilterHandlerService> {
  private final IndoorPresenterModule module;

  /**
   * This field wraps the update provider in a javax.inject Provider; it is not the update provider
   * itself. get is called on it once for each call of this factory's get.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory(
      IndoorPresenterModule module, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    assert module != null;
    this.module = module;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override 
  public AssetFilterHandlerService get() {  
    // A fresh value is pulled from the provider every time. Whether the filter service shares it
    // with other services depends on how that provider is bound. A null module result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAssetFilterHandlerService(indoorEventUpdateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetFilterHandlerService> create(
      IndoorPresenterModule module, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    return new IndoorPresenterModule_ProvideAssetFilterHandlerServiceFactory(module, indoorEventUpdateProvider);
  }
}
