/*
 * Builds an UpstreamDataHandler from an AssetTrackingCloudRestApi and a Serializer, taken from
 * their Providers on each get() and passed to the module's provideUpstreamDataHandler. The cloud
 * API type is what the priviedAssetTrackingCloudApi factory returns, and the Serializer type is
 * the same one the downstream handler factory takes.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.UpstreamDataHandler;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_ProvideUpstreamDataHandlerFactory
	implements Factory<UpstreamDataHandler> {
  private final DataSourceModule module;

  private final Provider<AssetTrackingCloudRestApi> cloudRestApiProvider;

  private final Provider<Serializer> serializerProvider;

  public DataSourceModule_ProvideUpstreamDataHandlerFactory(DataSourceModule module,
	  Provider<AssetTrackingCloudRestApi> cloudRestApiProvider,
	  Provider<Serializer> serializerProvider) {
	assert module != null;
	this.module = module;
	assert cloudRestApiProvider != null;
	this.cloudRestApiProvider = cloudRestApiProvider;
	assert serializerProvider != null;
	this.serializerProvider = serializerProvider;
  }

  @Override
  public UpstreamDataHandler get() {
	// Left-to-right evaluation fetches the cloud API first, then the serializer; a null from the
	// module throws NullPointerException, and nothing is cached between calls.
	return Preconditions.checkNotNull(
		module.provideUpstreamDataHandler(cloudRestApiProvider.get(), serializerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UpstreamDataHandler> create(DataSourceModule module,
	  Provider<AssetTrackingCloudRestApi> cloudRestApiProvider,
	  Provider<Serializer> serializerProvider) {
	return new DataSourceModule_ProvideUpstreamDataHandlerFactory(
		module, cloudRestApiProvider, serializerProvider);
  }
}
