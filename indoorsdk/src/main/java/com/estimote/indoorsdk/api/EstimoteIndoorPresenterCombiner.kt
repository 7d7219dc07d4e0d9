/*
 * Declares a chained builder for showing positions: every where and with method returns the
 * combiner, and build() takes an EstimoteIndoorRenderer and returns an
 * EstimoteIndoorLocationPresenter. The data source, listener and style resolver types match the
 * parameters of EstimoteIndoorRenderer.setup.
 */
package com.estimote.indoorsdk.api

import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver

interface EstimoteIndoorPresenterCombiner {
    fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean) : EstimoteIndoorPresenterCombiner

    fun withAssetDataSource(assetProfileDataSource: EstimoteAssetProfileDataSource) : EstimoteIndoorPresenterCombiner

    fun withOnAssetClickedListener(listener : (AssetProfileData) -> Unit) : EstimoteIndoorPresenterCombiner

    /**
     * The zone listener receives a String, not a zone object.
     */
    fun withOnZoneClickedListener(listener: (String) -> Unit) : EstimoteIndoorPresenterCombiner

    fun withStyleResolver(styleResolver: EstimoteIndoorPresenterStyleResolver) : EstimoteIndoorPresenterCombiner

    fun withErrorHandler(handler: (Throwable) -> Unit) : EstimoteIndoorPresenterCombiner

    fun build(estimoteIndoorRenderer: EstimoteIndoorRenderer) : EstimoteIndoorLocationPresenter

}
