/*
 * Assembles the EstimoteIndoorLocationPresenter by resolving eleven presenter-side services from
 * their Providers and passing them to the module's provideEstimoteIndoorLocationPresenter. The
 * services cover anchors, walls, obstacles, zones, renderer setup, GeoJSON layer loading, zoom,
 * asset presentation, cloud positions, asset filtering and image layers. Every dependency is held
 * as a Provider and resolved only inside get, so building the factory creates no service. The
 * constructor and create take identical parameter lists, and get forwards the services in that
 * same order, which must match the module method's parameters.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter;
import com.estimote.indoorsdk.internals.presenter.AnchorPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.AssetFilterHandlerService;
import com.estimote.indoorsdk.internals.presenter.AssetPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.CloudPositionsDataSourceService;
import com.estimote.indoorsdk.internals.presenter.GeoJsonLayersLoaderService;
import com.estimote.indoorsdk.internals.presenter.ImageLayerHandlerService;
import com.estimote.indoorsdk.internals.presenter.ObstaclePresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.SetupRendererHandlerService;
import com.estimote.indoorsdk.internals.presenter.WallPresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.ZonePresenterHandlerService;
import com.estimote.indoorsdk.internals.presenter.ZoomHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory
    implements Factory<EstimoteIndoorLocationPresenter> {
  /**
   * Module whose provide method builds the presenter; held for the factory's lifetime and called
   * on every get.
   */
  private final IndoorPresenterModule module;

  /**
   * Anchor service, resolved first in get, so a failure here stops every later service from being
   * created.
   */
  private final Provider<AnchorPresenterHandlerService> anchorsServiceProvider;

  private final Provider<WallPresenterHandlerService> wallsServiceProvider;

  private final Provider<ObstaclePresenterHandlerService> obstaclesServiceProvider;

  private final Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider;

  private final Provider<SetupRendererHandlerService> setupRendererServiceProvider;

  private final Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider;

  /**
   * Zoom service, the seventh argument; it sits between the GeoJSON loader and the asset presenter
   * service in the module call.
   */
  private final Provider<ZoomHandlerService> zoomServiceProvider;

  /**
   * Despite its generic name, this supplies the AssetPresenterHandlerService, passed as the eighth
   * module argument after the zoom service.
   */
  private final Provider<AssetPresenterHandlerService> presenterServiceProvider;

  private final Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider;

  private final Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider;

  /**
   * Image layer service, the last argument and the last dependency resolved in get.
   */
  private final Provider<ImageLayerHandlerService> imageLayerHandlerServiceProvider;

  /**
   * Each Provider is stored as given without being called, so no dependency is created here; the
   * parameter order mirrors create and the module call.
   */
  public IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory(
      IndoorPresenterModule module,
      Provider<AnchorPresenterHandlerService> anchorsServiceProvider,
      Provider<WallPresenterHandlerService> wallsServiceProvider,
      Provider<ObstaclePresenterHandlerService> obstaclesServiceProvider,
      Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider,
      Provider<SetupRendererHandlerService> setupRendererServiceProvider,
      Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider,
      Provider<ZoomHandlerService> zoomServiceProvider,
      Provider<AssetPresenterHandlerService> presenterServiceProvider,
      Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider,
      Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider,
      Provider<ImageLayerHandlerService> imageLayerHandlerServiceProvider) {
    // These assertions run only when Java assertions are enabled; with them off, a null Provider
    // is stored and fails at the first get as a NullPointerException.
    assert module != null;
    this.module = module;
    assert anchorsServiceProvider != null;
    this.anchorsServiceProvider = anchorsServiceProvider;
    assert wallsServiceProvider != null;
    this.wallsServiceProvider = wallsServiceProvider;
    assert obstaclesServiceProvider != null;
    this.obstaclesServiceProvider = obstaclesServiceProvider;
    assert zonesPresenterServiceProvider != null;
    this.zonesPresenterServiceProvider = zonesPresenterServiceProvider;
    assert setupRendererServiceProvider != null;
    this.setupRendererServiceProvider = setupRendererServiceProvider;
    assert geoJsonLayersLoaderServiceProvider != null;
    this.geoJsonLayersLoaderServiceProvider = geoJsonLayersLoaderServiceProvider;
    assert zoomServiceProvider != null;
    this.zoomServiceProvider = zoomServiceProvider;
    assert presenterServiceProvider != null;
    this.presenterServiceProvider = presenterServiceProvider;
    assert cloudPositionsDataSourceServiceProvider != null;
    this.cloudPositionsDataSourceServiceProvider = cloudPositionsDataSourceServiceProvider;
    assert assetFilterHandlerServiceProvider != null;
    this.assetFilterHandlerServiceProvider = assetFilterHandlerServiceProvider;
    assert imageLayerHandlerServiceProvider != null;
    this.imageLayerHandlerServiceProvider = imageLayerHandlerServiceProvider;
  }

  @Override
  public EstimoteIndoorLocationPresenter get() {
    // The eleven get calls run left to right in argument order, anchors first and image layers
    // last; if any one throws, the remaining services are not resolved and the module is not
    // called. Nothing is cached, so each call resolves all eleven services again. A null presenter
    // throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEstimoteIndoorLocationPresenter(
            anchorsServiceProvider.get(),
            wallsServiceProvider.get(),
            obstaclesServiceProvider.get(),
            zonesPresenterServiceProvider.get(),
            setupRendererServiceProvider.get(),
            geoJsonLayersLoaderServiceProvider.get(),
            zoomServiceProvider.get(),
            presenterServiceProvider.get(),
            cloudPositionsDataSourceServiceProvider.get(),
            assetFilterHandlerServiceProvider.get(),
            imageLayerHandlerServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor with the same twelve parameters in the same order; it
   * adds no checks beyond the constructor's assertions.
   */
  public static Factory<EstimoteIndoorLocationPresenter> create(
      IndoorPresenterModule module,
      Provider<AnchorPresenterHandlerService> anchorsServiceProvider,
      Provider<WallPresenterHandlerService> wallsServiceProvider,
      Provider<ObstaclePresenterHandlerService> obstaclesServiceProvider,
      Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider,
      Provider<SetupRendererHandlerService> setupRendererServiceProvider,
      Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider,
      Provider<ZoomHandlerService> zoomServiceProvider,
      Provider<AssetPresenterHandlerService> presenterServiceProvider,
      Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider,
      Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider,
      Provider<ImageLayerHandlerService> imageLayerHandlerServiceProvider) {
    return new IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory(
        module,
        anchorsServiceProvider,
        wallsServiceProvider,
        obstaclesServiceProvider,
        zonesPresenterServiceProvider,
        setupRendererServiceProvider,
        geoJsonLayersLoaderServiceProvider,
        zoomServiceProvider,
        presenterServiceProvider,
        cloudPositionsDataSourceServiceProvider,
        assetFilterHandlerServiceProvider,
        imageLayerHandlerServiceProvider);
  }
}
