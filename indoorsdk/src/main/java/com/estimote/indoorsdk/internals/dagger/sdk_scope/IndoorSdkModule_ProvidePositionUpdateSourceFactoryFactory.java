/*
 * Yields an IndoorUpdateEventSourceFactory built from the app id and app token through
 * IndoorSdkModule.providePositionUpdateSourceFactory.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory implements Factory<IndoorUpdateEventSourceFactory> {
  private final IndoorSdkModule module;

  /**
   * appIdProvider and appTokenProvider are both Provider<String>. The constructor order, id then
   * token, is the only thing that keeps them from being swapped.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> appTokenProvider;

  public IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory(
      IndoorSdkModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider) {
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert appTokenProvider != null;
    this.appTokenProvider = appTokenProvider;
  }

  @Override
  public IndoorUpdateEventSourceFactory get() {
    // The id is read before the token, matching the module method's parameter order. A null result
    // throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePositionUpdateSourceFactory(appIdProvider.get(), appTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorUpdateEventSourceFactory> create(
      IndoorSdkModule module, Provider<String> appIdProvider, Provider<String> appTokenProvider) {
    return new IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory(
        module, appIdProvider, appTokenProvider);
  }
}
