/*
 * Supplies an IndoorLogger by taking an IndoorLoggerFactory from its provider and passing it to
 * IndoorLocationManagerModule.provideIndoorLogger, rejecting a null result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.logging.IndoorLogger;
import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorLocationManagerModule_ProvideIndoorLoggerFactory
    implements Factory<IndoorLogger> {
  private final IndoorLocationManagerModule module;
  /**
   * Source of the IndoorLoggerFactory.
   * IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory returns this type and so can
   * fill this slot.
   */
  private final Provider<IndoorLoggerFactory> loggerFactoryProvider;

  public IndoorLocationManagerModule_ProvideIndoorLoggerFactory(
      IndoorLocationManagerModule module, Provider<IndoorLoggerFactory> loggerFactoryProvider) {
    assert module != null;
    this.module = module;
    assert loggerFactoryProvider != null;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  @Override
  public IndoorLogger get() {
    // The logger factory is fetched on every get() call, before the module method runs. A null
    // logger raises NullPointerException.
    return Preconditions.checkNotNull(
        module.provideIndoorLogger(loggerFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorLogger> create(
      IndoorLocationManagerModule module, Provider<IndoorLoggerFactory> loggerFactoryProvider) {
    return new IndoorLocationManagerModule_ProvideIndoorLoggerFactory(module, loggerFactoryProvider);
  }
}
