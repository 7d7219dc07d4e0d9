/*
 * Fills five fields of a GoogleMapsEstimoteIndoorRenderer from providers: an image loader, a
 * marker repository, a marker click handler, a style resolver and the GeoJSON layers. The
 * providers are captured once when the injector is built. Each injectMembers call then pulls one
 * value from every provider and writes it straight into the renderer's fields, so those fields
 * must stay assignable from this package. Whether repeated calls see the same objects depends on
 * the providers handed in, not on this class.
 */
package com.estimote.indoorsdk.google_maps_renderer;

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers;
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver;
import com.estimote.indoorsdk.google_maps_renderer.internals.image.RxImageLoader;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerClickHandler;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoogleMapsEstimoteIndoorRenderer_MembersInjector
    implements MembersInjector<GoogleMapsEstimoteIndoorRenderer> {
  private final Provider<RxImageLoader> imageLoaderProvider;

  private final Provider<MarkerRepository> markerRepositoryProvider;

  private final Provider<MarkerClickHandler> markerClickHandlerProvider;

  private final Provider<EstimoteIndoorPresenterStyleResolver> styleResolverProvider;

  private final Provider<EstimoteIndoorLocationGeoJsonLayers> layersProvider;

  public GoogleMapsEstimoteIndoorRenderer_MembersInjector(
      Provider<RxImageLoader> imageLoaderProvider,
      Provider<MarkerRepository> markerRepositoryProvider,
      Provider<MarkerClickHandler> markerClickHandlerProvider,
      Provider<EstimoteIndoorPresenterStyleResolver> styleResolverProvider,
      Provider<EstimoteIndoorLocationGeoJsonLayers> layersProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored silently and fails later, inside injectMembers, with a NullPointerException.
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
    assert markerRepositoryProvider != null;
    this.markerRepositoryProvider = markerRepositoryProvider;
    assert markerClickHandlerProvider != null;
    this.markerClickHandlerProvider = markerClickHandlerProvider;
    assert styleResolverProvider != null;
    this.styleResolverProvider = styleResolverProvider;
    assert layersProvider != null;
    this.layersProvider = layersProvider;
  }

  public static MembersInjector<GoogleMapsEstimoteIndoorRenderer> create(
      Provider<RxImageLoader> imageLoaderProvider,
      Provider<MarkerRepository> markerRepositoryProvider,
      Provider<MarkerClickHandler> markerClickHandlerProvider,
      Provider<EstimoteIndoorPresenterStyleResolver> styleResolverProvider,
      Provider<EstimoteIndoorLocationGeoJsonLayers> layersProvider) {
    return new GoogleMapsEstimoteIndoorRenderer_MembersInjector(
        imageLoaderProvider,
        markerRepositoryProvider,
        markerClickHandlerProvider,
        styleResolverProvider,
        layersProvider);
  }

  @Override
  public void injectMembers(GoogleMapsEstimoteIndoorRenderer instance) {
    // A null instance is rejected before any provider is called, so no object is created for a
    // call that cannot complete.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this fixed order. If a provider throws, the fields already assigned keep
    // their new values and the later ones are left as they were.
    instance.imageLoader = imageLoaderProvider.get();
    instance.markerRepository = markerRepositoryProvider.get();
    instance.markerClickHandler = markerClickHandlerProvider.get();
    instance.styleResolver = styleResolverProvider.get();
    instance.layers = layersProvider.get();
  }
}
