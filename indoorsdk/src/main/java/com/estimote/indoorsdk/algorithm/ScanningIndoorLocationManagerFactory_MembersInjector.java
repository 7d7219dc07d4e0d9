/*
 * Sets the scanningIndoorLocationManagerWrapper field of a ScanningIndoorLocationManagerFactory to
 * a ScanningEstimoteIndoorLocationManager taken from a Dagger Provider held for the injector's
 * lifetime.
 */
package com.estimote.indoorsdk.algorithm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanningIndoorLocationManagerFactory_MembersInjector implements MembersInjector<ScanningIndoorLocationManagerFactory> {
  private final Provider<ScanningEstimoteIndoorLocationManager> scanningIndoorLocationManagerWrapperProvider;

  public ScanningIndoorLocationManagerFactory_MembersInjector(Provider<ScanningEstimoteIndoorLocationManager> scanningIndoorLocationManagerWrapperProvider) {  
    // The assert only runs with assertions enabled; without them a null provider is stored and
    // fails later in injectMembers.
    assert scanningIndoorLocationManagerWrapperProvider != null;
    this.scanningIndoorLocationManagerWrapperProvider = scanningIndoorLocationManagerWrapperProvider;
  }

  public static MembersInjector<ScanningIndoorLocationManagerFactory> create(Provider<ScanningEstimoteIndoorLocationManager> scanningIndoorLocationManagerWrapperProvider) {  
      return new ScanningIndoorLocationManagerFactory_MembersInjector(scanningIndoorLocationManagerWrapperProvider);
  }

  @Override
  public void injectMembers(ScanningIndoorLocationManagerFactory instance) {  
    // The null check runs before the provider is touched, so a null target never triggers get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly and must stay visible to this package.
    instance.scanningIndoorLocationManagerWrapper = scanningIndoorLocationManagerWrapperProvider.get();
  }
}
