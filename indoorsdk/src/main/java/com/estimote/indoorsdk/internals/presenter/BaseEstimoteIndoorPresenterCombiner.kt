/*
 * Collects a presenter's configuration as a fluent builder and builds the presenter through the
 * dependency-injection component. Every setting starts with a default that does nothing or is
 * empty, and each with* call replaces one field and returns the builder for chaining. When build
 * is called, it hands the values the fields hold at that moment, together with the given renderer,
 * to the component factory and returns the presenter it produces.
 */
package com.estimote.indoorsdk.internals.presenter

import android.content.Context
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.api.theme.DefaultEstimoteIndoorRendererTheme
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.api.theme.IndoorPresenterStyleResolverFactory
import com.estimote.indoorsdk.internals.dagger.Dagger

class BaseEstimoteIndoorPresenterCombiner(applicationContext: Context) : EstimoteIndoorPresenterCombiner {

    /**
     * By default the selector rejects every location, so a builder used without where matches
     * none.
     */
    private var locationSelector: (location: EstimoteSimpleIndoorLocation) -> Boolean = { false }
    private var errorHandler: (error: Throwable) -> Unit = {}
    private var onAssetClickedListener: (data: AssetProfileData) -> Unit = {}
    private var onZoneClickListener: (zoneIdentifier: String) -> Unit = {}
    /**
     * Without withAssetDataSource, the presenter gets the library's EMPTY source.
     */
    private var assetProfileDataSource: EstimoteAssetProfileDataSource = EstimoteAssetProfileDataSource.EMPTY
    /**
     * The default resolver is built eagerly in the constructor from the default theme, using the
     * application context. So the theme is created even when withStyleResolver later replaces it.
     */
    private var styleResolver: EstimoteIndoorPresenterStyleResolver = IndoorPresenterStyleResolverFactory()
            .buildDefaultFromTheme(DefaultEstimoteIndoorRendererTheme(applicationContext))

    override fun where(locationSelector: (location: EstimoteSimpleIndoorLocation) -> Boolean): BaseEstimoteIndoorPresenterCombiner {
        this.locationSelector = locationSelector
        return this
    }

    /**
     * This returns the interface type, unlike its siblings, so a chain that continues after it can
     * only call methods declared on EstimoteIndoorPresenterCombiner.
     */
    override fun withAssetDataSource(assetProfileDataSource: EstimoteAssetProfileDataSource): EstimoteIndoorPresenterCombiner {
        this.assetProfileDataSource = assetProfileDataSource
        return this
    }

    override fun withErrorHandler(handler: (error: Throwable) -> Unit): BaseEstimoteIndoorPresenterCombiner {
        this.errorHandler = handler
        return this
    }

    override fun withOnAssetClickedListener(listener: (data: AssetProfileData) -> Unit): BaseEstimoteIndoorPresenterCombiner {
        this.onAssetClickedListener = listener
        return this
    }

    override fun withOnZoneClickedListener(listener: (zoneIdentifier: String) -> Unit): BaseEstimoteIndoorPresenterCombiner {
        this.onZoneClickListener = listener
        return this
    }

    override fun withStyleResolver(styleResolver: EstimoteIndoorPresenterStyleResolver): BaseEstimoteIndoorPresenterCombiner {
        this.styleResolver = styleResolver
        return this
    }

    /**
     * Each field's current value is passed as an argument. Reassigning a field through a setter
     * after build therefore doesn't change what was already passed.
     */
    override fun build(estimoteIndoorRenderer: EstimoteIndoorRenderer)
            : EstimoteIndoorLocationPresenter {
        return Dagger
                .initializePresenterComponent(
                        locationSelector,
                        errorHandler,
                        estimoteIndoorRenderer,
                        assetProfileDataSource,
                        onAssetClickedListener,
                        onZoneClickListener,
                        styleResolver)
                .gePresenter()
    }
}
