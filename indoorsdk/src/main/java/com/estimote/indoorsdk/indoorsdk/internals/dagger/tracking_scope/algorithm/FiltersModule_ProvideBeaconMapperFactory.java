/*
 * Supplies the ScannedBeaconToLocationBeaconMapper by calling FiltersModule.provideBeaconMapper on
 * every get(). The module is the only state, and a null result is turned into an exception.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.filter.ScannedBeaconToLocationBeaconMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FiltersModule_ProvideBeaconMapperFactory
    implements Factory<ScannedBeaconToLocationBeaconMapper> {
  private final FiltersModule module;

  public FiltersModule_ProvideBeaconMapperFactory(FiltersModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ScannedBeaconToLocationBeaconMapper get() {
    // The mapper needs no inputs from the graph. A null from the module raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideBeaconMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannedBeaconToLocationBeaconMapper> create(FiltersModule module) {
    return new FiltersModule_ProvideBeaconMapperFactory(module);
  }
}
