/*
 * Supplies the EstimoteIndoorTrackerLauncher by passing a StartTrackingUseCase into the module's
 * provideEstimoteIndoorTrackerLauncher. The use case is taken from its Provider when get() runs,
 * and a null result is rejected with NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope;

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher;
import com.estimote.indoorsdk.indoorsdk.internals.usecase.StartTrackingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory
	implements Factory<EstimoteIndoorTrackerLauncher> {
  private final IndoorSdkModule module;

  private final Provider<StartTrackingUseCase> startTrackingUseCaseProvider;

  public IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory(IndoorSdkModule module,
	  Provider<StartTrackingUseCase> startTrackingUseCaseProvider) {
	// These asserts check only when assertions are enabled; otherwise a null provider is kept and
	// fails on the first get().
	assert module != null;
	this.module = module;
	assert startTrackingUseCaseProvider != null;
	this.startTrackingUseCaseProvider = startTrackingUseCaseProvider;
  }

  @Override
  public EstimoteIndoorTrackerLauncher get() {
	// The use case is fetched before the module method runs, and fetched again on every call,
	// since nothing is cached.
	return Preconditions.checkNotNull(
		module.provideEstimoteIndoorTrackerLauncher(startTrackingUseCaseProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EstimoteIndoorTrackerLauncher>
	  create(IndoorSdkModule module,
	  Provider<StartTrackingUseCase> startTrackingUseCaseProvider) {
	return new IndoorSdkModule_ProvideEstimoteIndoorTrackerLauncherFactory(
		module, startTrackingUseCaseProvider);
  }
}
