/*
 * Supplies a Timer from DateAndTimeModule.provideTimer, calling the module each time get() is
 * invoked and failing on null.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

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
    // No dependencies are fetched; the only check is that the module did not return null, which
    // throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideTimer(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Timer> create(DateAndTimeModule module) {
    return new DateAndTimeModule_ProvideTimerFactory(module);
  }
}
