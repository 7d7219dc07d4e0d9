/*
 * Injects an IndoorCloudManager into an IndoorCloudManagerFactory by assigning its
 * indoorCloudManager field from a stored Dagger Provider, once per injectMembers call.
 */
package com.estimote.indoorsdk.cloud;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IndoorCloudManagerFactory_MembersInjector implements MembersInjector<IndoorCloudManagerFactory> {
  private final Provider<IndoorCloudManager> indoorCloudManagerProvider;

  public IndoorCloudManagerFactory_MembersInjector(Provider<IndoorCloudManager> indoorCloudManagerProvider) {  
    assert indoorCloudManagerProvider != null;
    this.indoorCloudManagerProvider = indoorCloudManagerProvider;
  }

  public static MembersInjector<IndoorCloudManagerFactory> create(Provider<IndoorCloudManager> indoorCloudManagerProvider) {  
      return new IndoorCloudManagerFactory_MembersInjector(indoorCloudManagerProvider);
  }

  @Override
  public void injectMembers(IndoorCloudManagerFactory instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call re-queries the provider, so repeated injection replaces the field with whatever
    // get() returns then.
    instance.indoorCloudManager = indoorCloudManagerProvider.get();
  }
}
