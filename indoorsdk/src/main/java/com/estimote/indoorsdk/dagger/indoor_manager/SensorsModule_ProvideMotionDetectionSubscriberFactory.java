/*
 * Builds a StepMotionDetectorSubscriber by passing an ObservableSensors and a MotionDetector into
 * SensorsModule.provideMotionDetectionSubscriber. Each input is fetched from its own provider, and
 * both input types come from sibling factories in this package. The factory stores no instance, so
 * reuse of a subscriber depends on the module method.
 */
package com.estimote.indoorsdk.dagger.indoor_manager;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectionSubscriberFactory implements Factory<StepMotionDetectorSubscriber> {
  private final SensorsModule module;
  private final Provider<ObservableSensors> observableSensorsProvider;
  private final Provider<MotionDetector> motionDetectorProvider;

  /**
   * Holds the module and both providers for the factory's lifetime. The null checks fire only when
   * assertions are enabled.
   */
  public SensorsModule_ProvideMotionDetectionSubscriberFactory(SensorsModule module, Provider<ObservableSensors> observableSensorsProvider, Provider<MotionDetector> motionDetectorProvider) {  
    assert module != null;
    this.module = module;
    assert observableSensorsProvider != null;
    this.observableSensorsProvider = observableSensorsProvider;
    assert motionDetectorProvider != null;
    this.motionDetectorProvider = motionDetectorProvider;
  }
  /**
   * Each call repeats the module call. The sensors provider is resolved first and the detector
   * second, and a null subscriber is turned into a NullPointerException rather than returned.
   */
  @Override
  public StepMotionDetectorSubscriber get() {  
    return Preconditions.checkNotNull(
        module.provideMotionDetectionSubscriber(observableSensorsProvider.get(), motionDetectorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<StepMotionDetectorSubscriber> create(SensorsModule module, Provider<ObservableSensors> observableSensorsProvider, Provider<MotionDetector> motionDetectorProvider) {  
    return new SensorsModule_ProvideMotionDetectionSubscriberFactory(module, observableSensorsProvider, motionDetectorProvider);
  }
}
