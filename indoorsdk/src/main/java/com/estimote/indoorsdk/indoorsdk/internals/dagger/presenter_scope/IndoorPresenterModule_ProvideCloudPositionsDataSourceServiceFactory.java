/*
 * Assembles a CloudPositionsDataSourceService from an IndoorUpdateEventSourceFactory and an
 * EstimoteIndoorEventUpdateProvider. Both are read from providers and passed to
 * IndoorPresenterModule.provideCloudPositionsDataSourceService. The update provider type also
 * feeds the asset filter and asset position factories, so whether all three share one instance
 * depends on the provider bound here.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;
import com.estimote.indoorsdk.indoorsdk.presenter.CloudPositionsDataSourceService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory implements Factory<CloudPositionsDataSourceService> {
  private final IndoorPresenterModule module;

  private final Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider;

  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory(
      IndoorPresenterModule module, Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    // These asserts are active only with Java assertions enabled, so with assertions off a null
    // provider fails only when get runs.
    assert module != null;
    this.module = module;
    assert indoorUpdateEventSourceFactoryProvider != null;
    this.indoorUpdateEventSourceFactoryProvider = indoorUpdateEventSourceFactoryProvider;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override 
  public CloudPositionsDataSourceService get() {  
    // Java evaluates arguments left to right, so the event source factory is read before the
    // update provider. If either provider throws, the module is not called. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCloudPositionsDataSourceService(indoorUpdateEventSourceFactoryProvider.get(), indoorEventUpdateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPositionsDataSourceService> create(
      IndoorPresenterModule module, Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider, Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {  
    return new IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory(module, indoorUpdateEventSourceFactoryProvider, indoorEventUpdateProvider);
  }
}
