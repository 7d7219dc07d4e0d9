/*
 * Produces an AssetPresenterHandlerService from
 * IndoorPresenterModule.provideAssetPositionHandlerService, passing it an
 * EstimoteIndoorEventUpdateProvider read from its Provider. The constructor and create only store
 * the module and the provider.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.presenter.AssetPresenterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory implements Factory<AssetPresenterHandlerService> {
  private final IndoorPresenterModule module;

  /**
   * This field has the same type as the one the asset filter and cloud positions factories take,
   * so these services can be wired to one update provider.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory(
      IndoorPresenterModule module, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    assert module != null;
    this.module = module;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override 
  public AssetPresenterHandlerService get() {  
    // The method name refers to position while the return type is AssetPresenterHandlerService.
    // Callers match on that type. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAssetPositionHandlerService(indoorEventUpdateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetPresenterHandlerService> create(
      IndoorPresenterModule module, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    return new IndoorPresenterModule_ProvideAssetPositionHandlerServiceFactory(module, indoorEventUpdateProvider);
  }
}
