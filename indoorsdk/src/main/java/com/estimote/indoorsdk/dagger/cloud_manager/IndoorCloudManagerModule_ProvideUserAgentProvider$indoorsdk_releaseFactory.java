/*
 * Produces a CloudUserAgentProvider by handing the module a CharsetEncoder taken from an injected
 * provider. Each get() fetches the encoder and calls the module again. The component wraps both
 * this factory and the encoder source in DoubleCheck, so one encoder and one user agent provider
 * are shared per component.
 */
package com.estimote.indoorsdk.dagger.cloud_manager;

import com.estimote.indoorsdk.cloud.CloudUserAgentProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

import javax.inject.Provider;

public final class IndoorCloudManagerModule_ProvideUserAgentProvider$indoorsdk_releaseFactory implements Factory<CloudUserAgentProvider> {
  private final IndoorCloudManagerModule module;

  /**
   * The encoder arrives through a Provider rather than as a value, so it is resolved only when
   * get() runs.
   */
  private final Provider<CharsetEncoder> asciiEncoderProvider;

  public IndoorCloudManagerModule_ProvideUserAgentProvider$indoorsdk_releaseFactory(IndoorCloudManagerModule module, Provider<CharsetEncoder> asciiEncoderProvider) {  
    assert module != null;
    this.module = module;
    assert asciiEncoderProvider != null;
    this.asciiEncoderProvider = asciiEncoderProvider;
  }

  @Override
  public CloudUserAgentProvider get() {  
    // The encoder is fetched before the module call, and a null result from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserAgentProvider$indoorsdk_release(asciiEncoderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudUserAgentProvider> create(IndoorCloudManagerModule module, Provider<CharsetEncoder> asciiEncoderProvider) {  
    return new IndoorCloudManagerModule_ProvideUserAgentProvider$indoorsdk_releaseFactory(module, asciiEncoderProvider);
  }
}
