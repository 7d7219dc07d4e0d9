/*
 * Supplies a ScannedBeaconToLocationBeaconMapper by calling the FiltersModule's
 * provideBeaconMapper method on every get call, with no caching in this class.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FiltersModule_ProvideBeaconMapperFactory implements Factory<ScannedBeaconToLocationBeaconMapper> {
  private final FiltersModule module;

  public FiltersModule_ProvideBeaconMapperFactory(FiltersModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ScannedBeaconToLocationBeaconMapper get() {  
    // If the module returns null, checkNotNull throws NullPointerException with the message below,
    // so callers never receive a null mapper.
    return Preconditions.checkNotNull(
        module.provideBeaconMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannedBeaconToLocationBeaconMapper> create(FiltersModule module) {  
    return new FiltersModule_ProvideBeaconMapperFactory(module);
  }
}

// Provided key type: ScannedBeaconToLocationBeaconMapper
