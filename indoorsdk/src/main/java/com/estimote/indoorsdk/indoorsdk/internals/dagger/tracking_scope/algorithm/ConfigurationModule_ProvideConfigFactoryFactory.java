/*
 * Produces the ConfigFactory used by the tracking algorithm. It fetches a MainConfig, a
 * MotionDetector and a Location from three providers and hands them to
 * ConfigurationModule.provideConfigFactory. The providers are held for the factory's lifetime and
 * queried again on every get(), so each call reaches the module anew. Several factories in this
 * package take a Provider<ConfigFactory> as input, which ties their results to what this one
 * returns.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.cloud.Location;
import com.estimote.indoorsdk.common.config.ConfigFactory;
import com.estimote.indoorsdk.common.config.MainConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigFactoryFactory
    implements Factory<ConfigFactory> {
  private final ConfigurationModule module;

  private final Provider<MainConfig> mainConfigProvider;

  private final Provider<MotionDetector> motionDetectorProvider;

  private final Provider<Location> locationProvider;

  public ConfigurationModule_ProvideConfigFactoryFactory(
      ConfigurationModule module,
      Provider<MainConfig> mainConfigProvider,
      Provider<MotionDetector> motionDetectorProvider,
      Provider<Location> locationProvider) {
    // These checks only fire with assertions enabled; without them a null provider is accepted
    // here and surfaces as a NullPointerException at get().
    assert module != null;
    this.module = module;
    assert mainConfigProvider != null;
    this.mainConfigProvider = mainConfigProvider;
    assert motionDetectorProvider != null;
    this.motionDetectorProvider = motionDetectorProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public ConfigFactory get() {
    // Dependencies are fetched in the fixed order main config, motion detector, location. A null
    // from the module raises NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideConfigFactory(
            mainConfigProvider.get(), motionDetectorProvider.get(), locationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same arguments as the constructor, but typed as Factory<ConfigFactory> so callers depend only
   * on the interface.
   */
  public static Factory<ConfigFactory> create(
      ConfigurationModule module,
      Provider<MainConfig> mainConfigProvider,
      Provider<MotionDetector> motionDetectorProvider,
      Provider<Location> locationProvider) {
    return new ConfigurationModule_ProvideConfigFactoryFactory(
        module, mainConfigProvider, motionDetectorProvider, locationProvider);
  }
}
