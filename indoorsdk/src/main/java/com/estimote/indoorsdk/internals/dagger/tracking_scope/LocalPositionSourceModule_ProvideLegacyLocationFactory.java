/*
 * Returns a Location from LocalPositionSourceModule.provideLegacyLocation each time get is called,
 * using no input other than the module given at construction.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope;

import com.estimote.indoorsdk.internals.models.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocalPositionSourceModule_ProvideLegacyLocationFactory implements Factory<Location> {
  private final LocalPositionSourceModule module;

  public LocalPositionSourceModule_ProvideLegacyLocationFactory(LocalPositionSourceModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public Location get() {  
    // A null from the module throws a NullPointerException with this message rather than reaching
    // the caller.
    return Preconditions.checkNotNull(
        module.provideLegacyLocation(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Location> create(LocalPositionSourceModule module) {  
    return new LocalPositionSourceModule_ProvideLegacyLocationFactory(module);
  }
}
