/*
 * Supplies a CloudPositionsDataSourceService by resolving an IndoorUpdateEventSourceFactory and an
 * EstimoteIndoorEventUpdateProvider from their Providers and handing both to the module's provide
 * method. Both dependencies are resolved only when get runs, and a null result from the module is
 * rejected.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.internals.presenter.CloudPositionsDataSourceService;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory
    implements Factory<CloudPositionsDataSourceService> {
  private final IndoorPresenterModule module;

  /**
   * Lazily resolved source of the event source factory, the first argument to the module method.
   */
  private final Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider;

  /**
   * Lazily resolved source of the event update provider, the second argument.
   */
  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  public IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory(
      IndoorPresenterModule module,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    assert module != null;
    this.module = module;
    assert indoorUpdateEventSourceFactoryProvider != null;
    this.indoorUpdateEventSourceFactoryProvider = indoorUpdateEventSourceFactoryProvider;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
  }

  @Override
  public CloudPositionsDataSourceService get() {
    // Java evaluates arguments left to right, so the factory provider is asked first and the event
    // update provider second; if either get throws, the module is never called. A null service
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCloudPositionsDataSourceService(
            indoorUpdateEventSourceFactoryProvider.get(), indoorEventUpdateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudPositionsDataSourceService> create(
      IndoorPresenterModule module,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider) {
    return new IndoorPresenterModule_ProvideCloudPositionsDataSourceServiceFactory(
        module, indoorUpdateEventSourceFactoryProvider, indoorEventUpdateProvider);
  }
}
