/*
 * Fills the indoorLocationManager field of an IndoorLocationManagerFactory from a Dagger Provider
 * that is captured once at construction and queried again on every injectMembers call.
 */
package com.estimote.indoorsdk.algorithm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndoorLocationManagerFactory_MembersInjector implements MembersInjector<IndoorLocationManagerFactory> {
  /**
   * Whether each get() yields a fresh or a shared manager depends entirely on the provider passed
   * in here.
   */
  private final Provider<IndoorLocationManager> indoorLocationManagerProvider;

  public IndoorLocationManagerFactory_MembersInjector(Provider<IndoorLocationManager> indoorLocationManagerProvider) {  
    assert indoorLocationManagerProvider != null;
    this.indoorLocationManagerProvider = indoorLocationManagerProvider;
  }

  public static MembersInjector<IndoorLocationManagerFactory> create(Provider<IndoorLocationManager> indoorLocationManagerProvider) {  
      return new IndoorLocationManagerFactory_MembersInjector(indoorLocationManagerProvider);
  }

  @Override
  public void injectMembers(IndoorLocationManagerFactory instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so that field cannot be made private.
    instance.indoorLocationManager = indoorLocationManagerProvider.get();
  }
}
