/*
 * Returns the Timer from DateAndTimeModule.provideTimer, calling the module again on every get()
 * with no caching of its own.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.common.time.Timer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DateAndTimeModule_ProvideTimerFactory implements Factory<Timer> {
  private final DateAndTimeModule module;

  public DateAndTimeModule_ProvideTimerFactory(DateAndTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Timer get() {
    // A null timer from the module is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timer> create(DateAndTimeModule module) {
    return new DateAndTimeModule_ProvideTimerFactory(module);
  }
}
