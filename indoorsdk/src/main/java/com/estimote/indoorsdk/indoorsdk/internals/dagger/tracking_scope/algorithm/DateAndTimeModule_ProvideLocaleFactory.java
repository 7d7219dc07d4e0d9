/*
 * Supplies the Locale returned by DateAndTimeModule.provideLocale on each get(), rejecting null.
 * Its output type matches what the DateFormatter factory consumes.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

public final class DateAndTimeModule_ProvideLocaleFactory implements Factory<Locale> {
  private final DateAndTimeModule module;

  public DateAndTimeModule_ProvideLocaleFactory(DateAndTimeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Locale get() {
    // A null locale from the module throws NullPointerException here rather than reaching injected
    // code.
    return Preconditions.checkNotNull(
        module.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(DateAndTimeModule module) {
    return new DateAndTimeModule_ProvideLocaleFactory(module);
  }
}
