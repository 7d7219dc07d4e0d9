/*
 * Supplies an AssetTrackingCloudRestApi by handing five inputs to
 * DataSourceModule.priviedAssetTrackingCloudApi. The constructor stores the module and five
 * providers. Each get() call pulls a value from every provider, in the order app id, app token,
 * base URL, device info, SDK info, and passes them to the module method. No instance is cached in
 * this class. The static create() only forwards to the constructor.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.cloud_plugin.api.DeviceInfo;
import com.estimote.cloud_plugin.api.SdkInfo;
import com.estimote.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_PriviedAssetTrackingCloudApiFactory implements Factory<AssetTrackingCloudRestApi> {
  private final DataSourceModule module;

  /**
   * The app id, token and base URL providers share the type Provider<String>, so only constructor
   * position tells them apart. Swapping those arguments would compile and silently mix the values
   * up.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<SdkInfo> sdkInfoProvider;

  public DataSourceModule_PriviedAssetTrackingCloudApiFactory(
      DataSourceModule module,
      Provider<String> appIdProvider,
      Provider<String> appTokenProvider,
      Provider<String> baseUrlProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SdkInfo> sdkInfoProvider) {
    // These assert checks run only when the JVM has assertions enabled. Otherwise a null module or
    // provider is stored and fails later with a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appTokenProvider != null;
    this.appTokenProvider = appTokenProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert deviceInfoProvider != null;
    this.deviceInfoProvider = deviceInfoProvider;
    assert sdkInfoProvider != null;
    this.sdkInfoProvider = sdkInfoProvider;
  }

  @Override
  public AssetTrackingCloudRestApi get() {
    // A null result from the module method becomes a NullPointerException with the message below
    // instead of reaching the consumer.
    return Preconditions.checkNotNull(
        module.priviedAssetTrackingCloudApi(
            appIdProvider.get(),
            appTokenProvider.get(),
            baseUrlProvider.get(),
            deviceInfoProvider.get(),
            sdkInfoProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetTrackingCloudRestApi> create(
      DataSourceModule module,
      Provider<String> appIdProvider,
      Provider<String> appTokenProvider,
      Provider<String> baseUrlProvider,
      Provider<DeviceInfo> deviceInfoProvider,
      Provider<SdkInfo> sdkInfoProvider) {
    return new DataSourceModule_PriviedAssetTrackingCloudApiFactory(
        module, appIdProvider, appTokenProvider, baseUrlProvider, deviceInfoProvider, sdkInfoProvider);
  }
}
