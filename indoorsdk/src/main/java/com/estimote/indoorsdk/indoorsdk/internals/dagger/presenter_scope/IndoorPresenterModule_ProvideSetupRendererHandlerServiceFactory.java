/*
 * Supplies a SetupRendererHandlerService by passing the EstimoteIndoorRendererTheme from
 * themeProvider into the module's provideSetupRendererHandlerService method, and rejects a null
 * result.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRendererTheme;
import com.estimote.indoorsdk.indoorsdk.presenter.SetupRendererHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory
	implements Factory<SetupRendererHandlerService> {
  private final IndoorPresenterModule module;

  private final Provider<EstimoteIndoorRendererTheme> themeProvider;

  public IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory(
	  IndoorPresenterModule module, Provider<EstimoteIndoorRendererTheme> themeProvider) {
	// This assert only runs when assertions are enabled; with them off, a null module is stored
	// anyway and fails later with a NullPointerException inside get().
	assert module != null;
	this.module = module;
	assert themeProvider != null;
	this.themeProvider = themeProvider;
  }

  @Override
  public SetupRendererHandlerService get() {
	// The theme is fetched again on every call and nothing is cached, so each get() invokes the
	// module method anew; a null return throws NullPointerException with the message below.
	return Preconditions.checkNotNull(
		module.provideSetupRendererHandlerService(themeProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SetupRendererHandlerService> create(
	  IndoorPresenterModule module, Provider<EstimoteIndoorRendererTheme> themeProvider) {
	return new IndoorPresenterModule_ProvideSetupRendererHandlerServiceFactory(
		module, themeProvider);
  }
}
