/*
 * Builds a ZonePresenterHandlerService from two dependencies, an EstimoteIndoorEventUpdateProvider
 * and a Serializer. Each is pulled from its Provider when get() runs and handed to the module's
 * provideZonePresenterHandlerService. A null from the module becomes a NullPointerException.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer;
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider;
import com.estimote.indoorsdk.indoorsdk.presenter.ZonePresenterHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory
	implements Factory<ZonePresenterHandlerService> {
  private final IndoorPresenterModule module;

  private final Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider;

  private final Provider<Serializer> serializerProvider;

  public IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory(IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<Serializer> serializerProvider) {
	// These asserts check only when assertions are enabled; otherwise a null argument is stored
	// and surfaces as a NullPointerException on the first get().
	assert module != null;
	this.module = module;
	assert indoorEventUpdateProvider != null;
	this.indoorEventUpdateProvider = indoorEventUpdateProvider;
	assert serializerProvider != null;
	this.serializerProvider = serializerProvider;
  }

  @Override
  public ZonePresenterHandlerService get() {
	// Java evaluates arguments left to right, so the event update provider is obtained before the
	// serializer, and both before the module method runs; each call repeats all three steps.
	return Preconditions.checkNotNull(
		module.provideZonePresenterHandlerService(
			indoorEventUpdateProvider.get(), serializerProvider.get()),
		"Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ZonePresenterHandlerService> create(IndoorPresenterModule module,
      Provider<EstimoteIndoorEventUpdateProvider> indoorEventUpdateProvider,
      Provider<Serializer> serializerProvider) {
	return new IndoorPresenterModule_ProvideZonePresenterHandlerServiceFactory(
		module, indoorEventUpdateProvider, serializerProvider);
  }
}
