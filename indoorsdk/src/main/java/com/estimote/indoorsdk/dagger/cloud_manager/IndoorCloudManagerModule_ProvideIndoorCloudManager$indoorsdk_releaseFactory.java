/*
 * Produces an IndoorCloudManager by passing the module a CloudUserAgentProvider drawn from a
 * second provider. Each get() draws from that provider and calls the module again, so any sharing
 * of instances depends on how both are wrapped.
 */
package com.estimote.indoorsdk.dagger.cloud_manager;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;
import com.estimote.indoorsdk.cloud.IndoorCloudManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorCloudManagerModule_ProvideIndoorCloudManager$indoorsdk_releaseFactory implements Factory<IndoorCloudManager> {
  private final IndoorCloudManagerModule module;

  /**
   * This source must be set before get() is called; a null here fails only when get() dereferences
   * it.
   */
  private final Provider<CloudUserAgentProvider> userAgentProvider;

  public IndoorCloudManagerModule_ProvideIndoorCloudManager$indoorsdk_releaseFactory(IndoorCloudManagerModule module, Provider<CloudUserAgentProvider> userAgentProvider) {  
    assert module != null;
    this.module = module;
    assert userAgentProvider != null;
    this.userAgentProvider = userAgentProvider;
  }

  @Override
  public IndoorCloudManager get() {  
    // The user agent provider is fetched first, so a failure there surfaces before the module
    // method runs; a null manager is rejected with NullPointerException.
    return Preconditions.checkNotNull(module.provideIndoorCloudManager$indoorsdk_release(userAgentProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorCloudManager> create(IndoorCloudManagerModule module, Provider<CloudUserAgentProvider> userAgentProvider) {  
    return new IndoorCloudManagerModule_ProvideIndoorCloudManager$indoorsdk_releaseFactory(module, userAgentProvider);
  }
}
