/*
 * Supplies a StepMotionDetectorSubscriber by passing an ObservableSensors and a MotionDetector to
 * SensorsModule.provideMotionDetectionSubscriber, each pulled from its provider on every get().
 * These two inputs are the types the two other sensor factories produce, and the subscriber is one
 * of the IndoorLocationManager factory's inputs. A null result raises NullPointerException.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm;

import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector;
import com.estimote.indoorsdk.internals.algorithm.sensor.ObservableSensors;
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SensorsModule_ProvideMotionDetectionSubscriberFactory implements Factory<StepMotionDetectorSubscriber> {
  private final SensorsModule module;
  private final Provider<ObservableSensors> observableSensorsProvider;
  /**
   * Supplies the same type that the IndoorLocationManager factory draws separately through
   * sepMotionDetectorProvider. Whether the two are one instance depends on the provider bindings,
   * not on this class.
   */
  private final Provider<MotionDetector> motionDetectorProvider;

  public SensorsModule_ProvideMotionDetectionSubscriberFactory(SensorsModule module, Provider<ObservableSensors> observableSensorsProvider, Provider<MotionDetector> motionDetectorProvider) {  
    assert module != null;
    this.module = module;
    assert observableSensorsProvider != null;
    this.observableSensorsProvider = observableSensorsProvider;
    assert motionDetectorProvider != null;
    this.motionDetectorProvider = motionDetectorProvider;
  }

  /**
   * ObservableSensors is fetched before the MotionDetector, following argument order.
   */
  @Override
  public StepMotionDetectorSubscriber get() {  
    return Preconditions.checkNotNull(
        module.provideMotionDetectionSubscriber(observableSensorsProvider.get(), motionDetectorProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StepMotionDetectorSubscriber> create(SensorsModule module, Provider<ObservableSensors> observableSensorsProvider, Provider<MotionDetector> motionDetectorProvider) {  
    return new SensorsModule_ProvideMotionDetectionSubscriberFactory(module, observableSensorsProvider, motionDetectorProvider);
  }
}
