/*
 * Supplies a DeviceIdentifierGenerator from the module's provideDeviceIdentifierGenerator, with no
 * inputs, and turns a null result into a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.usecase.DeviceIdentifierGenerator;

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
	// No generator is kept here, so whether callers share one instance depends only on what the
	// module method returns each time.
	return Preconditions.checkNotNull(
		module.provideDeviceIdentifierGenerator(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceIdentifierGenerator> create(IndoorSdkModule module) {
	return new IndoorSdkModule_ProvideDeviceIdentifierGeneratorFactory(module);
  }
}
