/*
 * Builds a StartTrackingUseCase on request by pulling one value from each of five providers and
 * handing them all to IndoorSdkModule.provideStartTrackingUseCase. The constructor and the static
 * create method only capture the module and the providers, and nothing is resolved at that point.
 * Each get call therefore asks every provider again and calls the module method again. A null
 * result from the module method fails at once inside get instead of reaching the caller.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource;
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory;
import com.estimote.indoorsdk.internals.providers.PositionReporter;
import com.estimote.indoorsdk.internals.usecase.DeviceIdentifierGenerator;
import com.estimote.indoorsdk.internals.usecase.StartTrackingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvideStartTrackingUseCaseFactory implements Factory<StartTrackingUseCase> {
  private final IndoorSdkModule module;

  private final Provider<IndoorLocationDataSource> dataSourceProvider;

  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  private final Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider;

  private final Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider;

  private final Provider<PositionReporter> reporterProvider;

  public IndoorSdkModule_ProvideStartTrackingUseCaseFactory(
      IndoorSdkModule module,
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider,
      Provider<PositionReporter> reporterProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null module or
    // provider is stored as is and only fails later, as a NullPointerException inside get.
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
    // Java evaluates the arguments left to right, so the five providers are asked in parameter
    // order before the module method runs. If the module returns null, checkNotNull throws a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideStartTrackingUseCase(dataSourceProvider.get(), indoorEventUpdateProvider.get(), indoorUpdateEventSourceFactoryProvider.get(), deviceIdentifierGeneratorProvider.get(), reporterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives the same object as the constructor, but typed as the Factory interface.
   */
  public static Factory<StartTrackingUseCase> create(
      IndoorSdkModule module,
      Provider<IndoorLocationDataSource> dataSourceProvider,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<IndoorUpdateEventSourceFactory> indoorUpdateEventSourceFactoryProvider,
      Provider<DeviceIdentifierGenerator> deviceIdentifierGeneratorProvider,
      Provider<PositionReporter> reporterProvider) {  
    return new IndoorSdkModule_ProvideStartTrackingUseCaseFactory(module, dataSourceProvider, indoorEventUpdateProvider, indoorUpdateEventSourceFactoryProvider, deviceIdentifierGeneratorProvider, reporterProvider);
  }
}
