/*
 * Builds a MarkerRepository by fetching a marker factory, an icon applier, asset profile data and
 * a marker animator from the stored providers and passing them to the module's
 * provideMarkerRepository. Nothing is cached here. Each get calls all four providers and the
 * module again, so a new repository is made per call unless the caller wraps this factory, as the
 * component does with DoubleCheck.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger;

import com.estimote.indoorsdk.google_maps_renderer.internals.assets.AssetProfileDataProvider;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerAnimator;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerFactory;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerIconApplier;
import com.estimote.indoorsdk.google_maps_renderer.internals.marker.MarkerRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleRendererModule_ProvideMarkerRepositoryFactory
    implements Factory<MarkerRepository> {
  private final GoogleRendererModule module;

  private final Provider<MarkerFactory> markerFactoryProvider;

  private final Provider<MarkerIconApplier> markerIconApplierProvider;

  private final Provider<AssetProfileDataProvider> profileDataProvider;

  private final Provider<MarkerAnimator> markerAnimatorProvider;

  public GoogleRendererModule_ProvideMarkerRepositoryFactory(
      GoogleRendererModule module,
      Provider<MarkerFactory> markerFactoryProvider,
      Provider<MarkerIconApplier> markerIconApplierProvider,
      Provider<AssetProfileDataProvider> profileDataProvider,
      Provider<MarkerAnimator> markerAnimatorProvider) {
    // The asserts are checked only when assertions are enabled; otherwise a null provider is
    // stored and fails on the first get.
    assert module != null;
    this.module = module;
    assert markerFactoryProvider != null;
    this.markerFactoryProvider = markerFactoryProvider;
    assert markerIconApplierProvider != null;
    this.markerIconApplierProvider = markerIconApplierProvider;
    assert profileDataProvider != null;
    this.profileDataProvider = profileDataProvider;
    assert markerAnimatorProvider != null;
    this.markerAnimatorProvider = markerAnimatorProvider;
  }

  @Override
  public MarkerRepository get() {
    // Java evaluates arguments left to right, so the providers are called in this order: factory,
    // icon applier, profile data, animator. If one throws, the later ones are not called and no
    // repository is built.
    return Preconditions.checkNotNull(
        module.provideMarkerRepository(
            markerFactoryProvider.get(),
            markerIconApplierProvider.get(),
            profileDataProvider.get(),
            markerAnimatorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MarkerRepository> create(
      GoogleRendererModule module,
      Provider<MarkerFactory> markerFactoryProvider,
      Provider<MarkerIconApplier> markerIconApplierProvider,
      Provider<AssetProfileDataProvider> profileDataProvider,
      Provider<MarkerAnimator> markerAnimatorProvider) {
    return new GoogleRendererModule_ProvideMarkerRepositoryFactory(
        module,
        markerFactoryProvider,
        markerIconApplierProvider,
        profileDataProvider,
        markerAnimatorProvider);
  }
}
