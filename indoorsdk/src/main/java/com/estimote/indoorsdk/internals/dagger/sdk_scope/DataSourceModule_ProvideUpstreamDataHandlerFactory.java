/*
 * Wraps an AssetTrackingCloudRestApi and a Serializer into an UpstreamDataHandler through
 * DataSourceModule.provideUpstreamDataHandler. The cloud API type is what
 * DataSourceModule_PriviedAssetTrackingCloudApiFactory produces, so building this handler needs
 * that factory's app id, token, base URL, device info and SDK info inputs to resolve. The
 * Serializer type is the same one the downstream handler takes.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.repository.UpstreamDataHandler;
import com.estimote.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideUpstreamDataHandlerFactory implements Factory<UpstreamDataHandler> {
  private final DataSourceModule module;

  private final Provider<AssetTrackingCloudRestApi> cloudRestApiProvider;

  private final Provider<Serializer> serializerProvider;

  public DataSourceModule_ProvideUpstreamDataHandlerFactory(
      DataSourceModule module,
      Provider<AssetTrackingCloudRestApi> cloudRestApiProvider,
      Provider<Serializer> serializerProvider) {
    // A null module or provider is rejected here only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert cloudRestApiProvider != null;
    this.cloudRestApiProvider = cloudRestApiProvider;
    assert serializerProvider != null;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public UpstreamDataHandler get() {
    // Both providers are queried on each call, cloud API first. A null handler from the module
    // throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideUpstreamDataHandler(cloudRestApiProvider.get(), serializerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpstreamDataHandler> create(
      DataSourceModule module,
      Provider<AssetTrackingCloudRestApi> cloudRestApiProvider,
      Provider<Serializer> serializerProvider) {
    return new DataSourceModule_ProvideUpstreamDataHandlerFactory(
        module, cloudRestApiProvider, serializerProvider);
  }
}
