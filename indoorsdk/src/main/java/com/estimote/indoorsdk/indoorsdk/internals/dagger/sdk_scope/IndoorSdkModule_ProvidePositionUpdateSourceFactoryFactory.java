/*
 * Supplies an IndoorUpdateEventSourceFactory by passing an app id string and an app token string
 * to IndoorSdkModule.providePositionUpdateSourceFactory.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory
    implements Factory<IndoorUpdateEventSourceFactory> {
  private final IndoorSdkModule module;

  /**
   * Both credentials are Provider<String>, so only their position tells them apart. Swapping the
   * id and token arguments in create or the constructor still compiles, but it hands the module
   * the values in reverse.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  public IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory(
      IndoorSdkModule module,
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
  public IndoorUpdateEventSourceFactory get() {
    // Java evaluates arguments left to right, so the id is read before the token on each call.
    // Only the returned factory is null-checked.
    return Preconditions.checkNotNull(
        module.providePositionUpdateSourceFactory(appIdProvider.get(), appTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorUpdateEventSourceFactory> create(
      IndoorSdkModule module,
      Provider<String> appIdProvider,
      Provider<String> appTokenProvider) {
    return new IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory(
        module, appIdProvider, appTokenProvider);
  }
}
