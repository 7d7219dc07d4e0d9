/*
 * Produces the AssetTrackingCloudSocketApi for Dagger by delegating to
 * CloudPositionSourceModule.provideAssetTrackingCloudSocketApi. It holds the module instance plus
 * providers for an app id, an app token, a base URL and a Serializer. It reads all four providers
 * on each get and refuses a null result from the module.
 */
package com.estimote.indoorsdk.internals.dagger.cloud_source;

import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory implements Factory<AssetTrackingCloudSocketApi> {
  private final CloudPositionSourceModule module;

  /**
   * Three providers share the type String, so only their position tells them apart; swapping two
   * in the constructor or create would still compile and hand the wrong value to the module.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Serializer> serializerProvider;

  public CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory(
      CloudPositionSourceModule module, Provider<String> appIdProvider,
      Provider<String> appTokenProvider, Provider<String> baseUrlProvider,
      Provider<Serializer> serializerProvider) {  
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appTokenProvider != null;
    this.appTokenProvider = appTokenProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public AssetTrackingCloudSocketApi get() {  
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null, so callers of get never receive null.
    return Preconditions.checkNotNull(
        module.provideAssetTrackingCloudSocketApi(appIdProvider.get(), appTokenProvider.get(), baseUrlProvider.get(), serializerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetTrackingCloudSocketApi> create(CloudPositionSourceModule module,
      Provider<String> appIdProvider, Provider<String> appTokenProvider,
      Provider<String> baseUrlProvider, Provider<Serializer> serializerProvider) {  
      return new CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory(module, appIdProvider, appTokenProvider, baseUrlProvider, serializerProvider);
  }

  
}
