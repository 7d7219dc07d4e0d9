/*
 * Collects presenter options through chained setters and passes them to the Dagger graph in build
 * to get a presenter. Each setter replaces one field and returns the same instance, so a later
 * call for the same option overrides an earlier one. Options that are never set keep their
 * defaults: the default theme, a selector matching no location, a no-op error handler and click
 * listener, and an empty asset data source. Each build call passes the current values to
 * initializePresenterComponent.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.R
import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.dagger.Dagger

class BaseEstimoteIndoorPresenterCombiner : EstimoteIndoorPresenterCombiner {

    private var rendererThemeResId: Int = R.style.EstimoteIndoorPresenterDefaultTheme
    /**
     * Returns false for every location, so the presenter selects nothing unless where is called.
     */
    private var locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean = { false }
    private var errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler = EstimoteIndoorJavaInteroperability.IndoorErrorHandler { }
    private var assetProfileDataSource: AssetProfileDataSource = AssetProfileDataSource.EMPTY
    private var onAssetClickedListener: (AssetProfileDataSource.AssetProfileData) -> Unit = { }

    override fun where(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): BaseEstimoteIndoorPresenterCombiner {
        this.locationSelector = locationSelector
        return this
    }

    /**
     * Unlike the other setters, this one is typed as the interface, so code chained after it sees
     * only EstimoteIndoorPresenterCombiner methods.
     */
    override fun withAssetDataSource(assetProfileDataSource: AssetProfileDataSource): EstimoteIndoorPresenterCombiner {
        this.assetProfileDataSource = assetProfileDataSource
        return this
    }

    override fun withErrorHandler(handler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler): BaseEstimoteIndoorPresenterCombiner {
        this.errorHandler = handler
        return this
    }

    override fun withOnAssetClickedListener(listener: (AssetProfileDataSource.AssetProfileData) -> Unit): BaseEstimoteIndoorPresenterCombiner {
        this.onAssetClickedListener = listener
        return this
    }

    override fun withTheme(themeResId: Int): BaseEstimoteIndoorPresenterCombiner {
        this.rendererThemeResId = themeResId
        return this
    }

    /**
     * The renderer is the only value supplied at build time rather than through a setter.
     */
    override fun build(estimoteIndoorRenderer: EstimoteIndoorRenderer): EstimoteIndoorLocationPresenter {
        return Dagger.initializePresenterComponent(
                locationSelector = locationSelector,
                rendererThemeResId = rendererThemeResId,
                errorHandler = errorHandler,
                estimoteIndoorRenderer = estimoteIndoorRenderer,
                assetProfileDataSource = assetProfileDataSource,
                onAssetClickedListener = onAssetClickedListener
        ).gePresenter()
    }

}
