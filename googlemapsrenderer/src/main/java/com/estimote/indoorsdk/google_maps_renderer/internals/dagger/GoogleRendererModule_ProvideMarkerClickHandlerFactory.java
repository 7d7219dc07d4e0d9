/*
 * Builds a MarkerClickHandler by fetching a MarkerRepository from the stored provider and passing
 * it to the module's provideMarkerClickHandler. Each get asks that provider again, so whether the
 * handler shares its repository with other users depends on the provider supplied; the component
 * passes its cached one.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerClickHandler;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleRendererModule_ProvideMarkerClickHandlerFactory
    implements Factory<MarkerClickHandler> {
  private final GoogleRendererModule module;

  private final Provider<MarkerRepository> markerRepositoryProvider;

  public GoogleRendererModule_ProvideMarkerClickHandlerFactory(
      GoogleRendererModule module, Provider<MarkerRepository> markerRepositoryProvider) {
    assert module != null;
    this.module = module;
    assert markerRepositoryProvider != null;
    this.markerRepositoryProvider = markerRepositoryProvider;
  }

  @Override
  public MarkerClickHandler get() {
    // The repository is fetched before the module method runs, so a failure while building it
    // surfaces here first. A null handler becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideMarkerClickHandler(markerRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerClickHandler> create(
      GoogleRendererModule module, Provider<MarkerRepository> markerRepositoryProvider) {
    return new GoogleRendererModule_ProvideMarkerClickHandlerFactory(
        module, markerRepositoryProvider);
  }
}
