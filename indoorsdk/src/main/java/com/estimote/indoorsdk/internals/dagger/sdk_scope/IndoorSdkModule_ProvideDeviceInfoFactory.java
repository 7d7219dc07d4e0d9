/*
 * Supplies the DeviceInfo that the cloud API factory requires, read from
 * IndoorSdkModule.provideDeviceInfo with no further inputs.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.cloud_plugin.api.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideDeviceInfoFactory(IndoorSdkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceInfo get() {
    // Each call re-invokes the module, and a null DeviceInfo becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceInfo(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceInfo> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideDeviceInfoFactory(module);
  }
}
