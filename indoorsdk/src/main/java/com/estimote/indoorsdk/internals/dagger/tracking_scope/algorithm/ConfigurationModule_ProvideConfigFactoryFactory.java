/*
 * Supplies a ConfigFactory to Dagger by calling ConfigurationModule.provideConfigFactory with a
 * MainConfig, a MotionDetector and a Location. Each of the three comes from its own Provider at
 * the moment get() runs. The constructor or create stores the module and the providers, and get()
 * does all the work. Nothing is cached here, so every call asks each provider again and re-runs
 * the module method.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.common.config.ConfigFactory;
import com.estimote.indoorsdk.internals.common.config.MainConfig;
import com.estimote.indoorsdk.internals.models.Location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ProvideConfigFactoryFactory implements Factory<ConfigFactory> {
  private final ConfigurationModule module;
  private final Provider<MainConfig> mainConfigProvider;
  private final Provider<MotionDetector> motionDetectorProvider;
  private final Provider<Location> locationProvider;

  public ConfigurationModule_ProvideConfigFactoryFactory(
      ConfigurationModule module,
      Provider<MainConfig> mainConfigProvider,
      Provider<MotionDetector> motionDetectorProvider,
      Provider<Location> locationProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and first fails when get() dereferences it.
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
    // Java evaluates arguments left to right, so the main config is fetched before the motion
    // detector and the location; a null result makes Preconditions throw NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.provideConfigFactory(
            mainConfigProvider.get(), motionDetectorProvider.get(), locationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor, but typed as Factory<ConfigFactory>.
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
