/*
 * Supplies the application token String from the module's provideApplicationToken, which takes no
 * inputs, and rejects null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideApplicationTokenFactory implements Factory<String> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideApplicationTokenFactory(IndoorSdkModule module) {
	assert module != null;
	this.module = module;
  }

  @Override
  public String get() {
	// Each call asks the module again, and a null token throws NullPointerException with the
	// message below.
	return Preconditions.checkNotNull(
		module.provideApplicationToken(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(IndoorSdkModule module) {
	return new IndoorSdkModule_ProvideApplicationTokenFactory(module);
  }
}
