/*
 * Supplies the ScannedBeaconToLocationBeaconMapper by calling FiltersModule.provideBeaconMapper
 * with no inputs. Nothing is cached, so each get() call goes through the module again.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper;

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
    // Preconditions turns a null result into a NullPointerException that carries the message
    // below.
    return Preconditions.checkNotNull(
        module.provideBeaconMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ScannedBeaconToLocationBeaconMapper> create(FiltersModule module) {
    return new FiltersModule_ProvideBeaconMapperFactory(module);
  }
}
