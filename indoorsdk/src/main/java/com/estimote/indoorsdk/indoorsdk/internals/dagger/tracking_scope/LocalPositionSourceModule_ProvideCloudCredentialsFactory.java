/*
 * Produces CloudCredentials by passing an app id and an app token, both read from providers on
 * each get(), to LocalPositionSourceModule.provideCloudCredentials.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.indoorsdk.CloudCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalPositionSourceModule_ProvideCloudCredentialsFactory
    implements Factory<CloudCredentials> {
  private final LocalPositionSourceModule module;

  /**
   * Id and token share the type Provider<String>, so only argument position tells them apart. The
   * order is id then token in the constructor, in create and in get().
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  public LocalPositionSourceModule_ProvideCloudCredentialsFactory(
      LocalPositionSourceModule module,
      Provider<String> appIdProvider,
      Provider<String> appTokenProvider) {
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appTokenProvider != null;
    this.appTokenProvider = appTokenProvider;
  }

  @Override
  public CloudCredentials get() {
    // The id is read before the token. The two strings are not null-checked here; only the
    // resulting CloudCredentials is.
    return Preconditions.checkNotNull(
        module.provideCloudCredentials(appIdProvider.get(), appTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudCredentials> create(
      LocalPositionSourceModule module,
      Provider<String> appIdProvider,
      Provider<String> appTokenProvider) {
    return new LocalPositionSourceModule_ProvideCloudCredentialsFactory(
        module, appIdProvider, appTokenProvider);
  }
}
