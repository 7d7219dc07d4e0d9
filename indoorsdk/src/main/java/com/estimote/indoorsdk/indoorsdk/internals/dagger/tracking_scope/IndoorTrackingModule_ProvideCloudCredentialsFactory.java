/*
 * Combines two String values, an app id and an app token, into CloudCredentials through
 * IndoorTrackingModule.provideCloudCredentials, and rejects a null result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.internal_plugins_api.cloud.CloudCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorTrackingModule_ProvideCloudCredentialsFactory implements Factory<CloudCredentials> {
  private final IndoorTrackingModule module;
  /**
   * Both string providers share the type Provider<String>, so only constructor argument order
   * tells them apart. Swapping the two arguments would still compile and would exchange the id and
   * the token.
   */
  private final Provider<String> appIdProvider;
  private final Provider<String> appTokenProvider;

  public IndoorTrackingModule_ProvideCloudCredentialsFactory(IndoorTrackingModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider) {  
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appTokenProvider != null;
    this.appTokenProvider = appTokenProvider;
  }
  /**
   * The id provider is resolved before the token provider. Both strings are passed as they come,
   * and only the resulting credentials object is checked for null.
   */
  @Override
  public CloudCredentials get() {  
    return Preconditions.checkNotNull(
        module.provideCloudCredentials(appIdProvider.get(), appTokenProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudCredentials> create(IndoorTrackingModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider) {  
    return new IndoorTrackingModule_ProvideCloudCredentialsFactory(module, appIdProvider, appTokenProvider);
  }
}
