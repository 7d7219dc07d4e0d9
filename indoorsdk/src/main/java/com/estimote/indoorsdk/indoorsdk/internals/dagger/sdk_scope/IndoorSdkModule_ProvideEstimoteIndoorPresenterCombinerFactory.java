/*
 * Supplies the EstimoteIndoorPresenterCombiner from the module's
 * provideEstimoteIndoorPresenterCombiner, with no inputs, and fails with NullPointerException on a
 * null result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory
	implements Factory<EstimoteIndoorPresenterCombiner> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory(IndoorSdkModule module) {
	assert module != null;
	this.module = module;
  }

  @Override
  public EstimoteIndoorPresenterCombiner get() {
	// Every get() calls the module again, so any sharing of one combiner comes from the module
	// method, not from this class.
	return Preconditions.checkNotNull(
		module.provideEstimoteIndoorPresenterCombiner(),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorPresenterCombiner>
	  create(IndoorSdkModule module) {
	return new IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory(module);
  }
}
