/*
 * Wraps IndoorCloudManagerModule's ASCII encoder method as a Dagger Factory. Each get() calls the
 * module again; the component caches the result by wrapping this factory in DoubleCheck.
 */
package com.estimote.indoorsdk.dagger.cloud_manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.nio.charset.CharsetEncoder;

public final class IndoorCloudManagerModule_ProvideAsciiEncoder$indoorsdk_releaseFactory implements Factory<CharsetEncoder> {
  private final IndoorCloudManagerModule module;

  public IndoorCloudManagerModule_ProvideAsciiEncoder$indoorsdk_releaseFactory(IndoorCloudManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CharsetEncoder get() {  
    // A null encoder from the module becomes a NullPointerException with this message instead of
    // being passed on.
    return Preconditions.checkNotNull(module.provideAsciiEncoder$indoorsdk_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CharsetEncoder> create(IndoorCloudManagerModule module) {  
    return new IndoorCloudManagerModule_ProvideAsciiEncoder$indoorsdk_releaseFactory(module);
  }
}
