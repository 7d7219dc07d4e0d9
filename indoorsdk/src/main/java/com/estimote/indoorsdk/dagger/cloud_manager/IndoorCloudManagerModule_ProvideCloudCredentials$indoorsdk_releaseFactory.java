/*
 * Exposes IndoorCloudManagerModule's CloudCredentials method through Dagger's Factory interface,
 * calling the module anew on every get() with no caching of its own.
 */
package com.estimote.indoorsdk.dagger.cloud_manager;

import com.estimote.indoorsdk.indoorsdk.CloudCredentials;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorCloudManagerModule_ProvideCloudCredentials$indoorsdk_releaseFactory implements Factory<CloudCredentials> {
  private final IndoorCloudManagerModule module;

  public IndoorCloudManagerModule_ProvideCloudCredentials$indoorsdk_releaseFactory(IndoorCloudManagerModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CloudCredentials get() {  
    // If the module returns null, this throws NullPointerException with the given message rather
    // than returning null.
    return Preconditions.checkNotNull(module.provideCloudCredentials$indoorsdk_release(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CloudCredentials> create(IndoorCloudManagerModule module) {  
    return new IndoorCloudManagerModule_ProvideCloudCredentials$indoorsdk_releaseFactory(module);
  }
}
