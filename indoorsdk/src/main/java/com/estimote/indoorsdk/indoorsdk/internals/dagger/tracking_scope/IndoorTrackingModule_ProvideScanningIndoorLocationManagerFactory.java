/*
 * Creates the tracking-scope ScanningIndoorLocationManager from an Android Context and
 * CloudCredentials, passing both to IndoorTrackingModule.provideScanningIndoorLocationManager. Its
 * input type is the one the credentials factory in this package returns. Its output type is what
 * the BaseEstimoteIndoorTracker factory consumes, which places it between those two factories.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import android.content.Context;

import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager;
import com.estimote.internal_plugins_api.cloud.CloudCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorTrackingModule_ProvideScanningIndoorLocationManagerFactory implements Factory<ScanningIndoorLocationManager> {
  private final IndoorTrackingModule module;
  /**
   * Named for an application context, but the factory passes on whatever Context this provider
   * supplies.
   */
  private final Provider<Context> applicationContextProvider;
  private final Provider<CloudCredentials> cloudCredentialsProvider;

  public IndoorTrackingModule_ProvideScanningIndoorLocationManagerFactory(IndoorTrackingModule module, Provider<Context> applicationContextProvider, Provider<CloudCredentials> cloudCredentialsProvider) {  
    assert module != null;
    this.module = module;
    assert applicationContextProvider != null;
    this.applicationContextProvider = applicationContextProvider;
    assert cloudCredentialsProvider != null;
    this.cloudCredentialsProvider = cloudCredentialsProvider;
  }
  /**
   * The context is resolved before the credentials, so if the credentials provider throws, the
   * context has already been fetched. A null manager from the module becomes a
   * NullPointerException with the message below.
   */
  @Override
  public ScanningIndoorLocationManager get() {  
    return Preconditions.checkNotNull(
        module.provideScanningIndoorLocationManager(applicationContextProvider.get(), cloudCredentialsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor with these three arguments.
   */
  public static Factory<ScanningIndoorLocationManager> create(IndoorTrackingModule module, Provider<Context> applicationContextProvider, Provider<CloudCredentials> cloudCredentialsProvider) {  
    return new IndoorTrackingModule_ProvideScanningIndoorLocationManagerFactory(module, applicationContextProvider, cloudCredentialsProvider);
  }
}
