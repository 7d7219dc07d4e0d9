/*
 * Supplies a CloudIndoorEventUpdateSource to Dagger by asking CloudPositionSourceModule to build
 * one from an AssetTrackingCloudSocketApi. The socket API is read from the stored provider anew on
 * each get call, and the module's result is checked for null before it is returned.
 */
package com.estimote.indoorsdk.internals.dagger.cloud_source;

import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;
import com.estimote.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory implements Factory<CloudIndoorEventUpdateSource> {
  private final CloudPositionSourceModule module;

  private final Provider<AssetTrackingCloudSocketApi> socketApiProvider;

  public CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory(
      CloudPositionSourceModule module,
      Provider<AssetTrackingCloudSocketApi> socketApiProvider) {  
    assert module != null;
    this.module = module;
    assert socketApiProvider != null;
    this.socketApiProvider = socketApiProvider;
  }

  @Override
  public CloudIndoorEventUpdateSource get() {  
    // A null from provideCloudPositionUpdateSource becomes a NullPointerException with this
    // message instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideCloudPositionUpdateSource(socketApiProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only forwards its two arguments to the constructor.
   */
  public static Factory<CloudIndoorEventUpdateSource> create(
      CloudPositionSourceModule module,
      Provider<AssetTrackingCloudSocketApi> socketApiProvider) {  
      return new CloudPositionSourceModule_ProvideCloudPositionUpdateSourceFactory(module, socketApiProvider);
  }

  
}
