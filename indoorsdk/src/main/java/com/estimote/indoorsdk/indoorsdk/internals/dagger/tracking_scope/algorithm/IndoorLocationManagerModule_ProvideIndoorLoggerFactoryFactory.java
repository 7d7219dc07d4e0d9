/*
 * Supplies an IndoorLoggerFactory from IndoorLocationManagerModule.provideIndoorLoggerFactory,
 * which takes no arguments, so this factory needs only the module.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.logging.IndoorLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory
    implements Factory<IndoorLoggerFactory> {
  private final IndoorLocationManagerModule module;

  public IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory(
      IndoorLocationManagerModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IndoorLoggerFactory get() {
    // Each call asks the module again. checkNotNull turns a null into a NullPointerException with
    // the message shown, so null is never handed to consumers of the logger factory.
    return Preconditions.checkNotNull(
        module.provideIndoorLoggerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IndoorLoggerFactory> create(IndoorLocationManagerModule module) {
    return new IndoorLocationManagerModule_ProvideIndoorLoggerFactoryFactory(module);
  }
}
