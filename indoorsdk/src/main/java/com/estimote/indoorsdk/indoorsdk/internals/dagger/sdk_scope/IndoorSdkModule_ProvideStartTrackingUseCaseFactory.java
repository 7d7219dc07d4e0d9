/*
 * Builds a StartTrackingUseCase from five collaborators: the indoor location data source, the
 * event update provider, the update-event-source factory, a device identifier generator and a
 * position reporter. Each get() pulls all five from their providers in that order and passes them
 * to IndoorSdkModule.provideStartTrackingUseCase, then rejects a null result. The constructor and
 * the static create take the same arguments in the same order. That order must match the module
 * method's parameters as called in get(), or the wrong provider feeds a parameter.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter;
import com.estimote.indoorsdk.indoorsdk.internals.usecase.DeviceIdentifierGenerator;
import com.estimote.indoorsdk.indoorsdk.internals.usecase.StartTrackingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvideStartTrackingUseCaseFactory
    implements Factory<StartTrackingUseCase> {
  private final IndoorSdkModule module;

  private final Provider<IndoorLocationDataSource> dataSourceProvider;

  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  /**
   * Holds the same type that IndoorSdkModule_ProvidePositionUpdateSourceFactoryFactory produces
   * from the app id and token.
   */
  private final Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider;

  private final Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider;

  /**
   * Holds the same type that IndoorSdkModule_ProvidePositionReporterFactory produces.
   */
  private final Provider<PositionReporter> reporterProvider;

  public IndoorSdkModule_ProvideStartTrackingUseCaseFactory(
      IndoorSdkModule module,
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider,
      Provider<PositionReporter> reporterProvider) {
    // Each provider is checked only when assertions are enabled. Otherwise a null is stored, and
    // the NullPointerException surfaces on the first get() that dereferences it.
    assert module != null;
    this.module = module;
    assert dataSourceProvider != null;
    this.dataSourceProvider = dataSourceProvider;
    assert indoorEventUpdateProvider != null;
    this.indoorEventUpdateProvider = indoorEventUpdateProvider;
    assert indoorUpdateEventSourceFactoryProvider != null;
    this.indoorUpdateEventSourceFactoryProvider = indoorUpdateEventSourceFactoryProvider;
    assert deviceIdentifierGeneratorProvider != null;
    this.deviceIdentifierGeneratorProvider = deviceIdentifierGeneratorProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
  }

  @Override
  public StartTrackingUseCase get() {
    // All five providers are called on every invocation, so each new use case receives whatever
    // each provider returns at that moment. Sharing of collaborators between use cases depends
    // entirely on the providers passed in. A null use case throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideStartTrackingUseCase(
            dataSourceProvider.get(),
            indoorEventUpdateProvider.get(),
            indoorUpdateEventSourceFactoryProvider.get(),
            deviceIdentifierGeneratorProvider.get(),
            reporterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards to the constructor unchanged. It adds no checks beyond the constructor's asserts.
   */
  public static Factory<StartTrackingUseCase> create(
      IndoorSdkModule module,
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider,
      Provider<PositionReporter> reporterProvider) {
    return new IndoorSdkModule_ProvideStartTrackingUseCaseFactory(
        module,
        dataSourceProvider,
        indoorEventUpdateProvider,
        indoorUpdateEventSourceFactoryProvider,
        deviceIdentifierGeneratorProvider,
        reporterProvider);
  }
}
