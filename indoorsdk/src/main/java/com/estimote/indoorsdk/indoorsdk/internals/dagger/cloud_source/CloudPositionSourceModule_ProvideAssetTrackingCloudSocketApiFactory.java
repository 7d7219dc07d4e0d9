/*
 * Builds an AssetTrackingCloudSocketApi on request. It reads the app id, app token, base URL and
 * Serializer from their providers and passes them to
 * CloudPositionSourceModule.provideAssetTrackingCloudSocketApi. The constructor and create only
 * store the module and the four providers. Nothing is read until get is called, and each get reads
 * every provider again.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.AssetTrackingCloudSocketApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory implements Factory<AssetTrackingCloudSocketApi> {
  private final CloudPositionSourceModule module;

  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<Serializer> serializerProvider;

  public CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory(
      CloudPositionSourceModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider, Provider<String> baseUrlProvider, Provider<Serializer> serializerProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, at get.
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
    // Three providers have the same String type, so this argument order alone decides which value
    // becomes the id, the token and the URL. If the module returns null, checkNotNull throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideAssetTrackingCloudSocketApi(appIdProvider.get(), appTokenProvider.get(), baseUrlProvider.get(), serializerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetTrackingCloudSocketApi> create(
      CloudPositionSourceModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider, Provider<String> baseUrlProvider, Provider<Serializer> serializerProvider) {  
    return new CloudPositionSourceModule_ProvideAssetTrackingCloudSocketApiFactory(module, appIdProvider, appTokenProvider, baseUrlProvider, serializerProvider);
  }
}
