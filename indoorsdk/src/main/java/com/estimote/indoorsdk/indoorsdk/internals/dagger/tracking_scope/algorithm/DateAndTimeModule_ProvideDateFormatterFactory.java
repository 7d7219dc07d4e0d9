/*
 * Supplies a DateFormatter by passing a Locale, fetched from its provider, to
 * DateAndTimeModule.provideDateFormatter. A fresh locale lookup and module call happen on every
 * get(), with no result kept. The Locale factory in this package provides values of the type this
 * one consumes.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.common.time.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class DateAndTimeModule_ProvideDateFormatterFactory
    implements Factory<DateFormatter> {
  private final DateAndTimeModule module;

  private final Provider<Locale> localeProvider;

  public DateAndTimeModule_ProvideDateFormatterFactory(
      DateAndTimeModule module, Provider<Locale> localeProvider) {
    assert module != null;
    this.module = module;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public DateFormatter get() {
    // The locale is requested before the module runs, so a failure there stops the call early. A
    // null formatter from the module throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideDateFormatter(localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormatter> create(
      DateAndTimeModule module, Provider<Locale> localeProvider) {
    return new DateAndTimeModule_ProvideDateFormatterFactory(module, localeProvider);
  }
}
