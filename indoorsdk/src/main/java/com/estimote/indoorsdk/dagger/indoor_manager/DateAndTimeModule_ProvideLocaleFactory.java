/*
 * Returns the Locale from DateAndTimeModule.provideLocale, calling the module again on every get()
 * with no caching of its own.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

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
    // A null locale from the module is turned into a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.provideLocale(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Locale> create(DateAndTimeModule module) {
    return new DateAndTimeModule_ProvideLocaleFactory(module);
  }
}
