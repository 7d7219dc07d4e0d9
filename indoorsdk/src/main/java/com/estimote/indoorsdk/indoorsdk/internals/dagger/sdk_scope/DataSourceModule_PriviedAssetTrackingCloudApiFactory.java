/*
 * Builds an AssetTrackingCloudRestApi from three strings: an app id, an app token and a base URL.
 * Each is read from its own Provider when get() runs and passed in that order to the module's
 * priviedAssetTrackingCloudApi. A null from the module becomes a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.upstream.AssetTrackingCloudRestApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceModule_PriviedAssetTrackingCloudApiFactory
	implements Factory<AssetTrackingCloudRestApi> {
  private final DataSourceModule module;

  /**
   * All three String providers share one type, so only their constructor position tells them
   * apart; swapping two arguments at a call site still compiles but feeds the wrong value to the
   * module.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  private final Provider<String> baseUrlProvider;

  public DataSourceModule_PriviedAssetTrackingCloudApiFactory(DataSourceModule module,
	  Provider<String> appIdProvider,
	  Provider<String> appTokenProvider,
	  Provider<String> baseUrlProvider) {
	assert module != null;
	this.module = module;
	assert appIdProvider != null;
	this.appIdProvider = appIdProvider;
	assert appTokenProvider != null;
	this.appTokenProvider = appTokenProvider;
	assert baseUrlProvider != null;
	this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public AssetTrackingCloudRestApi get() {
	// The strings are read fresh on every call, in the order id, token, base URL, and no built API
	// is reused between calls.
	return Preconditions.checkNotNull(
		module.priviedAssetTrackingCloudApi(
			appIdProvider.get(), appTokenProvider.get(), baseUrlProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AssetTrackingCloudRestApi> create(DataSourceModule module,
	  Provider<String> appIdProvider,
	  Provider<String> appTokenProvider,
	  Provider<String> baseUrlProvider) {
	return new DataSourceModule_PriviedAssetTrackingCloudApiFactory(
		module, appIdProvider, appTokenProvider, baseUrlProvider);
  }
}
