/*
 * Supplies the SdkInfo that the cloud API factory needs, taken straight from
 * IndoorSdkModule.provideSdkInfo.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.cloud_plugin.api.SdkInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideSdkInfoFactory implements Factory<SdkInfo> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideSdkInfoFactory(IndoorSdkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SdkInfo get() {
    // Calls the module on every get() and throws a NullPointerException if it returns null.
    return Preconditions.checkNotNull(
        module.provideSdkInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SdkInfo> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideSdkInfoFactory(module);
  }
}
