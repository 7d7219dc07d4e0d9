/*
 * Wires the renderer's objects from one GoogleRendererModule and injects them into a
 * GoogleMapsEstimoteIndoorRenderer. The Builder requires the module, and the constructor calls
 * initialize once to build every provider. inject then hands the renderer to the members injector,
 * which pulls the five values the renderer needs. Every binding is wrapped in DoubleCheck, so each
 * object is made on its first request and the same instance is returned for the life of this
 * component. The marker repository is built from four other bindings and the click handler from
 * the repository, so these share instances.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers;
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver;
import com.estimote.indoorsdk.google_maps_renderer.GoogleMapsEstimoteIndoorRenderer;
import com.estimote.indoorsdk.google_maps_renderer.GoogleMapsEstimoteIndoorRenderer_MembersInjector;
import com.estimote.indoorsdk.google_maps_renderer.internals.assets.AssetProfileDataProvider;
import com.estimote.indoorsdk.google_maps_renderer.internals.image.RxImageLoader;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerAnimator;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerClickHandler;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerFactory;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerIconApplier;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGoogleRendererComponent implements GoogleRendererComponent {
  /**
   * These provider fields are assigned only inside initialize and are not changed afterward.
   */
  private Provider<RxImageLoader> provideRxImageLoaderProvider;

  private Provider<MarkerFactory> provideMarkerFactoryProvider;

  private Provider<MarkerIconApplier> provideMarkerIconApplierProvider;

  private Provider<AssetProfileDataProvider> provideAssetProfileDataProvider;

  private Provider<MarkerAnimator> provideMarkerAnimatorProvider;

  private Provider<MarkerRepository> provideMarkerRepositoryProvider;

  private Provider<MarkerClickHandler> provideMarkerClickHandlerProvider;

  private Provider<EstimoteIndoorPresenterStyleResolver> provideStyleResolverProvider;

  private Provider<EstimoteIndoorLocationGeoJsonLayers>
      provideEstimoteIndoorLocationGeoJsonLayersProvider;

  private MembersInjector<GoogleMapsEstimoteIndoorRenderer>
      googleMapsEstimoteIndoorRendererMembersInjector;

  private DaggerGoogleRendererComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order. Each factory stores the provider reference it is
   * given, so a provider must already be assigned before it is passed on. Moving the repository
   * above its four inputs would hand it null references.
   */
  private void initialize(final Builder builder) {
    this.provideRxImageLoaderProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideRxImageLoaderFactory.create(builder.googleRendererModule));

    this.provideMarkerFactoryProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideMarkerFactoryFactory.create(builder.googleRendererModule));

    this.provideMarkerIconApplierProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideMarkerIconApplierFactory.create(
                builder.googleRendererModule));

    this.provideAssetProfileDataProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideAssetProfileDataProviderFactory.create(
                builder.googleRendererModule));

    this.provideMarkerAnimatorProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideMarkerAnimatorFactory.create(
                builder.googleRendererModule));

    // The repository factory takes the cached providers rather than raw factories, so the objects
    // it receives are this component's single instances.
    this.provideMarkerRepositoryProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideMarkerRepositoryFactory.create(
                builder.googleRendererModule,
                provideMarkerFactoryProvider,
                provideMarkerIconApplierProvider,
                provideAssetProfileDataProvider,
                provideMarkerAnimatorProvider));

    // The click handler gets the cached repository provider, so the handler and the renderer's
    // markerRepository field hold the same repository object.
    this.provideMarkerClickHandlerProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideMarkerClickHandlerFactory.create(
                builder.googleRendererModule, provideMarkerRepositoryProvider));

    this.provideStyleResolverProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideStyleResolverFactory.create(builder.googleRendererModule));

    this.provideEstimoteIndoorLocationGeoJsonLayersProvider =
        DoubleCheck.provider(
            GoogleRendererModule_ProvideEstimoteIndoorLocationGeoJsonLayersFactory.create(
                builder.googleRendererModule));

    // The injector itself is not cached; it only holds providers, and the caching happens inside
    // them.
    this.googleMapsEstimoteIndoorRendererMembersInjector =
        GoogleMapsEstimoteIndoorRenderer_MembersInjector.create(
            provideRxImageLoaderProvider,
            provideMarkerRepositoryProvider,
            provideMarkerClickHandlerProvider,
            provideStyleResolverProvider,
            provideEstimoteIndoorLocationGeoJsonLayersProvider);
  }

  /**
   * Injecting several renderers gives them all the same five objects, because every provider
   * behind the injector is cached.
   */
  @Override
  public void inject(GoogleMapsEstimoteIndoorRenderer googleMapsEstimoteIndoorRenderer) {
    googleMapsEstimoteIndoorRendererMembersInjector.injectMembers(googleMapsEstimoteIndoorRenderer);
  }

  public static final class Builder {
    private GoogleRendererModule googleRendererModule;

    private Builder() {}

    /**
     * build fails with IllegalStateException when no module was set; there is no default module.
     */
    public GoogleRendererComponent build() {
      if (googleRendererModule == null) {
        throw new IllegalStateException(
            GoogleRendererModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerGoogleRendererComponent(this);
    }

    /**
     * A null module is rejected here with a NullPointerException, so the check in build only
     * catches the case where this setter was never called.
     */
    public Builder googleRendererModule(GoogleRendererModule googleRendererModule) {
      this.googleRendererModule = Preconditions.checkNotNull(googleRendererModule);
      return this;
    }
  }
}
