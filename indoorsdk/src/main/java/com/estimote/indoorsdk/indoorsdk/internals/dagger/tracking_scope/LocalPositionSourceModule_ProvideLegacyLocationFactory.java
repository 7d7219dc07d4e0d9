/*
 * Supplies a cloud Location from LocalPositionSourceModule.provideLegacyLocation, which needs no
 * other bindings.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.cloud.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalPositionSourceModule_ProvideLegacyLocationFactory
    implements Factory<Location> {
  private final LocalPositionSourceModule module;

  public LocalPositionSourceModule_ProvideLegacyLocationFactory(
      LocalPositionSourceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Location get() {
    // The module is consulted on every get(). A null Location fails right away with
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLegacyLocation(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Location> create(LocalPositionSourceModule module) {
    return new LocalPositionSourceModule_ProvideLegacyLocationFactory(module);
  }
}
