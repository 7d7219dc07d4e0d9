/*
 * Hands out the SchedulerProvider from SchedulersModule: create wraps a module instance, and get
 * calls the module's provide method again on every call, failing with the given message when that
 * method returns null instead of passing null on.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.common.threading.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the SchedulerProvider created by SchedulersModule.
 */
public final class SchedulersModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final SchedulersModule module;

  public SchedulersModule_ProvideSchedulerProviderFactory(SchedulersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return Preconditions.checkNotNull(
        module.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SchedulerProvider> create(SchedulersModule module) {
    return new SchedulersModule_ProvideSchedulerProviderFactory(module);
  }
}
