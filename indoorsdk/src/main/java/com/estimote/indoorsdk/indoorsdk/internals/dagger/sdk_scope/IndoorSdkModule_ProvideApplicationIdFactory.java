/*
 * Supplies the application id String from the module's provideApplicationId, which takes no
 * inputs, and rejects null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideApplicationIdFactory implements Factory<String> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideApplicationIdFactory(IndoorSdkModule module) {
	assert module != null;
	this.module = module;
  }

  @Override
  public String get() {
	// A null id throws NullPointerException here rather than reaching the code that requested it.
	return Preconditions.checkNotNull(
		module.provideApplicationId(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(IndoorSdkModule module) {
	return new IndoorSdkModule_ProvideApplicationIdFactory(module);
  }
}
