/*
 * Hands out the DeviceIdentifierGenerator from IndoorSdkModule. The module method takes no inputs,
 * so the only state held is the module reference.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.usecase.DeviceIdentifierGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory implements Factory<DeviceIdentifierGenerator> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory(IndoorSdkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DeviceIdentifierGenerator get() {
    // The module method runs again on every get(), because this factory holds no cached generator.
    // A null return throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDeviceIdentifierGenerator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceIdentifierGenerator> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory(module);
  }
}
