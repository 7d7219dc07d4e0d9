/*
 * Produces an EstimoteIndoorOnlineTrackerLauncher by resolving a StartTrackingUseCase and passing
 * it to IndoorSdkModule.provideEstimoteIndoorTrackerLauncher. The launcher therefore cannot be
 * built until the use case provider can supply a value.
 */
package com.estimote.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher;
import com.estimote.indoorsdk.internals.usecase.StartTrackingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory implements Factory<EstimoteIndoorOnlineTrackerLauncher> {
  private final IndoorSdkModule module;

  private final Provider<StartTrackingUseCase> startTrackingUseCaseProvider;

  public IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory(
      IndoorSdkModule module, Provider<StartTrackingUseCase> startTrackingUseCaseProvider) {
    // These assertions guard the two stored references only when assertions are enabled at run
    // time.
    assert module != null;
    this.module = module;
    assert startTrackingUseCaseProvider != null;
    this.startTrackingUseCaseProvider = startTrackingUseCaseProvider;
  }

  @Override
  public EstimoteIndoorOnlineTrackerLauncher get() {
    // The use case is fetched before the module is called, so an exception thrown inside that
    // provider surfaces from this get(). A null launcher throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorTrackerLauncher(startTrackingUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorOnlineTrackerLauncher> create(
      IndoorSdkModule module, Provider<StartTrackingUseCase> startTrackingUseCaseProvider) {
    return new IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory(
        module, startTrackingUseCaseProvider);
  }
}
