/*
 * Supplies a PositionReporter to the Dagger graph by calling
 * IndoorSdkModule.providePositionReporter with an AssetTrackingCloudRestApi taken from its
 * provider.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvidePositionReporterFactory implements Factory<PositionReporter> {
  private final IndoorSdkModule module;

  private final Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider;

  public IndoorSdkModule_ProvidePositionReporterFactory(
      IndoorSdkModule module, Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider) {
    // These asserts run only when the JVM has assertions enabled. With them off, a null module or
    // provider is stored here and fails later, inside get().
    assert module != null;
    this.module = module;
    assert assetTrackingCloudRestApiProvider != null;
    this.assetTrackingCloudRestApiProvider = assetTrackingCloudRestApiProvider;
  }

  @Override
  public PositionReporter get() {
    // Nothing is cached: every call asks the provider for the API again and runs the module method
    // again. A null reporter throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePositionReporter(assetTrackingCloudRestApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PositionReporter> create(
      IndoorSdkModule module, Provider<AssetTrackingCloudRestApi> assetTrackingCloudRestApiProvider) {
    return new IndoorSdkModule_ProvidePositionReporterFactory(module, assetTrackingCloudRestApiProvider);
  }
}
