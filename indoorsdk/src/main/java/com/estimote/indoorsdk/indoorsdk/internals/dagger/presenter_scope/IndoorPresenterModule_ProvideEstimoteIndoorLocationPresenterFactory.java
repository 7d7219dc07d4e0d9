/*
 * Creates the EstimoteIndoorLocationPresenter from the services the other presenter-scope
 * factories supply. Its get reads ten providers and passes the results to
 * IndoorPresenterModule.provideEstimoteIndoorLocationPresenter in a fixed order. Three of them are
 * GeoJsonLayerHandlerService for anchors, walls and obstacles. The others are the zone, renderer
 * setup, layer loader, zoom, asset presenter, cloud positions and asset filter services. The
 * constructor and create only store the providers. Every get builds the whole argument set anew,
 * so any sharing of services comes from how each provider is bound.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope;

import com.estimote.indoorsdk.indoorsdk.presenter.AssetFilterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.AssetPresenterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.CloudPositionsDataSourceService;
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorLocationPresenter;
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayerHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.GeoJsonLayersLoaderService;
import com.estimote.indoorsdk.indoorsdk.presenter.SetupRendererHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.ZonePresenterHandlerService;
import com.estimote.indoorsdk.indoorsdk.presenter.ZoomHandlerService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory implements Factory<EstimoteIndoorLocationPresenter> {
  private final IndoorPresenterModule module;

  /**
   * The anchors, walls and obstacles providers share one type, so only their position in the
   * constructor, create and the module call tells them apart. Swapping two of them still compiles
   * but hands the wrong layer handler to the presenter.
   */
  private final Provider<GeoJsonLayerHandlerService> anchorsServiceProvider;

  private final Provider<GeoJsonLayerHandlerService> wallsServiceProvider;

  private final Provider<GeoJsonLayerHandlerService> obstaclesServiceProvider;

  /**
   * This provider supplies the zone handler, which is read after the three layer handlers in get.
   */
  private final Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider;

  private final Provider<SetupRendererHandlerService> setupRendererServiceProvider;

  /**
   * This provider supplies the layer loader service, which its own factory builds from an
   * IndoorLocationDataSource.
   */
  private final Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider;

  private final Provider<ZoomHandlerService> zoomServiceProvider;

  /**
   * This provider supplies an AssetPresenterHandlerService, the type the module's
   * provideAssetPositionHandlerService method returns.
   */
  private final Provider<AssetPresenterHandlerService> presenterServiceProvider;

  /**
   * This provider supplies the cloud positions service, whose own factory needs an
   * IndoorUpdateEventSourceFactory and an EstimoteIndoorEventUpdateProvider.
   */
  private final Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider;

  private final Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider;

  /**
   * The parameter order here must match create and the module method, because the three layer
   * handler parameters cannot be told apart by type.
   */
  public IndoorPresenterModule_ProvideEstimoteIndoorLocationPresenterFactory(
      IndoorPresenterModule module,
      Provider<GeoJsonLayerHandlerService> anchorsServiceProvider,
      Provider<GeoJsonLayerHandlerService> wallsServiceProvider,
      Provider<GeoJsonLayerHandlerService> obstaclesServiceProvider,
      Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider,
      Provider<SetupRendererHandlerService> setupRendererServiceProvider,
      Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider,
      Provider<ZoomHandlerService> zoomServiceProvider,
      Provider<AssetPresenterHandlerService> presenterServiceProvider,
      Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider,
      Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider) {
    // All of these asserts are skipped unless Java assertions are enabled. A null provider then
    // surfaces only as a NullPointerException inside get.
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
  }

  @Override
  public EstimoteIndoorLocationPresenter get() {
    // Arguments are evaluated left to right, so the anchors provider is read first and the asset
    // filter provider last. If any provider throws, the later ones are not read and the module is
    // not called. A null presenter from the module throws NullPointerException with this message.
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
            assetFilterHandlerServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create forwards its arguments unchanged to the constructor, in the same order, so the rule on
   * the three layer handler providers applies here too.
   */
  public static Factory<EstimoteIndoorLocationPresenter> create(
      IndoorPresenterModule module,
      Provider<GeoJsonLayerHandlerService> anchorsServiceProvider,
      Provider<GeoJsonLayerHandlerService> wallsServiceProvider,
      Provider<GeoJsonLayerHandlerService> obstaclesServiceProvider,
      Provider<ZonePresenterHandlerService> zonesPresenterServiceProvider,
      Provider<SetupRendererHandlerService> setupRendererServiceProvider,
      Provider<GeoJsonLayersLoaderService> geoJsonLayersLoaderServiceProvider,
      Provider<ZoomHandlerService> zoomServiceProvider,
      Provider<AssetPresenterHandlerService> presenterServiceProvider,
      Provider<CloudPositionsDataSourceService> cloudPositionsDataSourceServiceProvider,
      Provider<AssetFilterHandlerService> assetFilterHandlerServiceProvider) {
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
        assetFilterHandlerServiceProvider);
  }
}
