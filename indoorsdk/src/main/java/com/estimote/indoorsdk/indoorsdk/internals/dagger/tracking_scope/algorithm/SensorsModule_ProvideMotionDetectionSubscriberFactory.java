/*
 * Builds a StepMotionDetectorSubscriber by taking an ObservableSensors and a MotionDetector from
 * the two providers and handing both to SensorsModule.provideMotionDetectionSubscriber. Nothing is
 * cached here: every get() asks both providers again and calls the module again, so whether
 * instances are shared depends on what those providers return.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.algorithm.sensor.StepMotionDetectorSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectionSubscriberFactory
    implements Factory<StepMotionDetectorSubscriber> {
  private final SensorsModule module;

  private final Provider<ObservableSensors> observableSensorsProvider;

  private final Provider<MotionDetector> motionDetectorProvider;

  public SensorsModule_ProvideMotionDetectionSubscriberFactory(
      SensorsModule module,
      Provider<ObservableSensors> observableSensorsProvider,
      Provider<MotionDetector> motionDetectorProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert module != null;
    this.module = module;
    assert observableSensorsProvider != null;
    this.observableSensorsProvider = observableSensorsProvider;
    assert motionDetectorProvider != null;
    this.motionDetectorProvider = motionDetectorProvider;
  }

  @Override
  public StepMotionDetectorSubscriber get() {
    // Providers are asked in argument order, sensors first, then the detector; checkNotNull throws
    // NullPointerException with the message below if the module returns null.
    return Preconditions.checkNotNull(
        module.provideMotionDetectionSubscriber(
            observableSensorsProvider.get(), motionDetectorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<StepMotionDetectorSubscriber> create(
      SensorsModule module,
      Provider<ObservableSensors> observableSensorsProvider,
      Provider<MotionDetector> motionDetectorProvider) {
    return new SensorsModule_ProvideMotionDetectionSubscriberFactory(
        module, observableSensorsProvider, motionDetectorProvider);
  }
}
