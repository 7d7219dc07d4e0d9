/*
 * Supplies a CloudIndoorEventUpdateSource by passing the AssetTrackingCloudSocketApi from its
 * provider to CloudPositionSourceModule.provideCloudPositionUpdateSource. The socket API is not
 * requested until get is called.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source;

import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory implements Factory<CloudIndoorEventUpdateSource> {
  private final CloudPositionSourceModule module;

  private final Provider<AssetTrackingCloudSocketApi> socketApiProvider;

  public CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory(
      CloudPositionSourceModule module, Provider<AssetTrackingCloudSocketApi> socketApiProvider) {  
    assert module != null;
    this.module = module;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
  }

  @Override 
  public CloudIndoorEventUpdateSource get() {  
    // Each call asks the provider for a socket API and calls the module again. This class keeps no
    // instance, so any reuse depends on the provider and the module. A null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCloudPositionUpdateSource(socketApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudIndoorEventUpdateSource> create(
      CloudPositionSourceModule module, Provider<AssetTrackingCloudSocketApi> socketApiProvider) {  
    return new CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory(module, socketApiProvider);
  }
}
