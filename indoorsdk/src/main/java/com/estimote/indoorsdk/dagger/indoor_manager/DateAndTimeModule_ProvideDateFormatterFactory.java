/*
 * Supplies DateFormatter instances by asking DateAndTimeModule to build one for the Locale
 * returned by the injected locale provider.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.common.time.DateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

public final class DateAndTimeModule_ProvideDateFormatterFactory implements Factory<DateFormatter> {
  private final DateAndTimeModule module;
  private final Provider<Locale> localeProvider;

  public DateAndTimeModule_ProvideDateFormatterFactory(
      DateAndTimeModule module, Provider<Locale> localeProvider) {
    // These asserts run only with JVM assertions enabled; otherwise a null argument surfaces
    // later, when get() dereferences it.
    assert module != null;
    this.module = module;
    assert localeProvider != null;
    this.localeProvider = localeProvider;
  }

  @Override
  public DateFormatter get() {
    // The locale provider is queried on every call, and a null formatter from the module becomes a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideDateFormatter(localeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DateFormatter> create(
      DateAndTimeModule module, Provider<Locale> localeProvider) {
    return new DateAndTimeModule_ProvideDateFormatterFactory(module, localeProvider);
  }
}
