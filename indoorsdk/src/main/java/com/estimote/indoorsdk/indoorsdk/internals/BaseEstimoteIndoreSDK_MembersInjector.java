/*
 * Fills three fields of a BaseEstimoteIndoreSDK instance from Dagger providers: a data source, a
 * tracker launcher and a presenter combiner. The static factory builds the injector from the three
 * providers. Each injectMembers call asks every provider for a value once, in that order, and
 * writes each result straight into the matching field of the instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals;

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEstimoteIndoreSDK_MembersInjector implements MembersInjector<BaseEstimoteIndoreSDK> {
  private final Provider<IndoorLocationDataSource> dataSourceProvider;

  private final Provider<EstimoteIndoorTrackerLauncher> trackerLauncherProvider;

  private final Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider;

  public BaseEstimoteIndoreSDK_MembersInjector(
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorTrackerLauncher> trackerLauncherProvider,
      Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and only fails later, with a NullPointerException, inside injectMembers.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert trackerLauncherProvider != null;
    this.trackerLauncherProvider = trackerLauncherProvider;
    assert presenterCombinerProvider != null;
    this.presenterCombinerProvider = presenterCombinerProvider;
  }

  public static MembersInjector<BaseEstimoteIndoreSDK> create(
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorTrackerLauncher> trackerLauncherProvider,
      Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider) {
    return new BaseEstimoteIndoreSDK_MembersInjector(dataSourceProvider, trackerLauncherProvider, presenterCombinerProvider);
  }

  @Override
  public void injectMembers(BaseEstimoteIndoreSDK instance) {
    // A null target is rejected before any provider is called, so no provider's get runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
    instance.trackerLauncher = trackerLauncherProvider.get();
    instance.presenterCombiner = presenterCombinerProvider.get();
  }
}
