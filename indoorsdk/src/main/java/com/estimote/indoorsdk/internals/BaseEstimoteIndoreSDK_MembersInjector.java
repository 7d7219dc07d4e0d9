/*
 * Fills three fields of an existing BaseEstimoteIndoreSDK from Dagger providers, for objects whose
 * constructor Dagger does not call itself. The providers are fixed when the injector is built,
 * either directly or through create. Each injectMembers call asks every provider once and writes
 * its value straight into the instance's fields.
 */
package com.estimote.indoorsdk.internals;

import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher;
import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner;
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseEstimoteIndoreSDK_MembersInjector implements MembersInjector<BaseEstimoteIndoreSDK> {
  private final Provider<IndoorLocationDataSource> dataSourceProvider;

  private final Provider<EstimoteIndoorOnlineTrackerLauncher> onlineTrackerLauncherProvider;

  private final Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider;

  public BaseEstimoteIndoreSDK_MembersInjector(Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorOnlineTrackerLauncher> onlineTrackerLauncherProvider,
      Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and surfaces as a NullPointerException at the first injectMembers call.
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert onlineTrackerLauncherProvider != null;
    this.onlineTrackerLauncherProvider = onlineTrackerLauncherProvider;
    assert presenterCombinerProvider != null;
    this.presenterCombinerProvider = presenterCombinerProvider;
  }

  public static MembersInjector<BaseEstimoteIndoreSDK> create(Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorOnlineTrackerLauncher> onlineTrackerLauncherProvider,
      Provider<EstimoteIndoorPresenterCombiner> presenterCombinerProvider) {  
      return new BaseEstimoteIndoreSDK_MembersInjector(dataSourceProvider, onlineTrackerLauncherProvider, presenterCombinerProvider);
  }

  @Override
  public void injectMembers(BaseEstimoteIndoreSDK instance) {
    // Rejects a null target before any provider is asked, so a failed call does no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataSource = dataSourceProvider.get();
    instance.onlineTrackerLauncher = onlineTrackerLauncherProvider.get();
    instance.presenterCombiner = presenterCombinerProvider.get();
  }

  
}
