/*
 * Builds a PositionReporter around the same AssetTrackingCloudRestApi type that the upstream
 * handler factory uses, by calling IndoorSdkModule.providePositionReporter. Whether both receive
 * one shared API object depends on the provider handed in, not on this class.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;
import com.estimote.indoorsdk.internals.providers.PositionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvidePositionReporterFactory implements Factory<PositionReporter> {
  private final IndoorSdkModule module;

  private final Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider;

  public IndoorSdkModule_ProvidePositionReporterFactory(
      IndoorSdkModule module,
      Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider) {
    assert module != null;
    this.module = module;
    assert assetTrackingCloudRestApiProvider != null;
    this.assetTrackingCloudRestApiProvider = assetTrackingCloudRestApiProvider;
  }

  @Override
  public PositionReporter get() {
    // Resolves the API on every call, then checkNotNull turns a null reporter into a
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePositionReporter(assetTrackingCloudRestApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PositionReporter> create(
      IndoorSdkModule module,
      Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider) {
    return new IndoorSdkModule_ProvidePositionReporterFactory(
        module, assetTrackingCloudRestApiProvider);
  }
}
