/*
 * Returns the EstimoteIndoorPresenterCombiner produced by IndoorSdkModule. It takes no providers,
 * so constructing it needs only the module.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory implements Factory<EstimoteIndoorPresenterCombiner> {
  private final IndoorSdkModule module;

  public IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory(IndoorSdkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EstimoteIndoorPresenterCombiner get() {
    // Nothing is cached here: two get() calls make two module calls, and any sharing of the
    // combiner is up to the module. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorPresenterCombiner(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorPresenterCombiner> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideEstimoteIndoorPresenterCombinerFactory(module);
  }
}
