package com.estimote.indoorsdk.indoorsdk.api

import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.indoorsdk.presenter.EstimoteIndoorRenderer

/**
 * Configures which Indoor Locations and assets are shown. Each with-call and where return a
 * combiner, so calls can be chained before build registers the result with the renderer.
 */
interface EstimoteIndoorPresenterCombiner {
    /**
     * Selects Indoor Locations to show on map.
     * By passing [locationNamed] or
     * [locatonWithIdentifier], filters out one Indoor Location.
     * @param locationSelector function that takes Indoor Location and decides if it should be rendered
     */
    fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): EstimoteIndoorPresenterCombiner

    /**
     * Set custom [AssetProfileDataSource] that provides user specific assets with their images
     * @param assetProfileDataSource data source for mapping asset identifiers to [AssetProfileDataSource.AssetProfileData]
     */
    fun withAssetDataSource(assetProfileDataSource: AssetProfileDataSource): EstimoteIndoorPresenterCombiner

    /**
     * Registers listener for click events on assets.
     * @param listener invoked when user clicks on assets' profiles (with image provided by [withAssetDataSource])
     */
    fun withOnAssetClickedListener(listener: (AssetProfileDataSource.AssetProfileData) -> Unit): EstimoteIndoorPresenterCombiner

    /**
     * Sets a custom theme for displaying assets on the map
     * @param themeResId Resource ID for the theme
     */
    fun withTheme(themeResId: Int): EstimoteIndoorPresenterCombiner

    /**
     * Sets the handler for errors. Its type is the Java interoperability interface rather than a
     * Kotlin function, so Java callers can pass it directly.
     */
    fun withErrorHandler(handler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler): EstimoteIndoorPresenterCombiner

    /**
     * Builds presenter that register locations in [EstimoteIndoorRenderer]
     * @return EstimoteIndoorLocationPresenter - presenter with cleanup method to be invoked to unregister
     */
    fun build(estimoteIndoorRenderer: EstimoteIndoorRenderer): EstimoteIndoorLocationPresenter
}
