/*
 * Exposes IndoorSdkModule.provideApplicationId as a String, the app id input taken by the cloud
 * API and update-source factories.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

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
    // A null id is refused with a NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideApplicationId(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(IndoorSdkModule module) {
    return new IndoorSdkModule_ProvideApplicationIdFactory(module);
  }
}
