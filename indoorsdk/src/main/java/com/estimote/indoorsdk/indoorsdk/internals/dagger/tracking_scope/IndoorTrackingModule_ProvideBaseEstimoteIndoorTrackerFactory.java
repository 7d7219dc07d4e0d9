/*
 * Yields a BaseEstimoteIndoorTracker by feeding a ScanningIndoorLocationManager from its provider
 * into IndoorTrackingModule.provideBaseEstimoteIndoorTracker. That input is the same type that the
 * tracking-scope location manager factory in this package returns.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.BaseEstimoteIndoorTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorTrackingModule_ProvideBaseEstimoteIndoorTrackerFactory implements Factory<BaseEstimoteIndoorTracker> {
  private final IndoorTrackingModule module;
  private final Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider;

  /**
   * The provider is kept rather than resolved here, so no location manager is requested until
   * get() is first called.
   */
  public IndoorTrackingModule_ProvideBaseEstimoteIndoorTrackerFactory(IndoorTrackingModule module, Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider) {  
    assert module != null;
    this.module = module;
    assert scanningIndoorLocationManagerProvider != null;
    this.scanningIndoorLocationManagerProvider = scanningIndoorLocationManagerProvider;
  }
  /**
   * The location manager is fetched anew on every call before the module builds the tracker. A
   * null tracker becomes a NullPointerException with the message below.
   */
  @Override
  public BaseEstimoteIndoorTracker get() {  
    return Preconditions.checkNotNull(
        module.provideBaseEstimoteIndoorTracker(scanningIndoorLocationManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BaseEstimoteIndoorTracker> create(IndoorTrackingModule module, Provider<ScanningIndoorLocationManager> scanningIndoorLocationManagerProvider) {  
    return new IndoorTrackingModule_ProvideBaseEstimoteIndoorTrackerFactory(module, scanningIndoorLocationManagerProvider);
  }
}
