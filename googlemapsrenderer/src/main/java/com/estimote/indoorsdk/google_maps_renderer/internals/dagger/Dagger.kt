/*
 * Keeps one process-wide dependency graph for the renderer. initialize builds a
 * GoogleRendererComponent from the given collaborators and stores it in the companion, and
 * injectInto uses that stored graph to fill a GoogleMapsEstimoteIndoorRenderer. initialize must
 * run before injectInto.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger

import android.content.Context

import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.theme.EstimoteIndoorPresenterStyleResolver
import com.estimote.indoorsdk.google_maps_renderer.GoogleMapsEstimoteIndoorRenderer
import com.google.android.gms.maps.GoogleMap
import com.wafel.skald.api.createLogger

internal class Dagger(
    assetProfileDataSource: EstimoteAssetProfileDataSource,
    styleResolver: EstimoteIndoorPresenterStyleResolver,
    layers: EstimoteIndoorLocationGeoJsonLayers,
    googleMap: GoogleMap,
    context: Context
) {
    private val logger = createLogger(this::class.java)

    companion object {
        private var instance: Dagger? = null

        // Throws IllegalStateException when injectInto is called before initialize.
        private val dagger: Dagger
            get() = instance ?: throw IllegalStateException("Dagger needs to be initialized first!")

        fun initialize(
            assetProfileDataSource: EstimoteAssetProfileDataSource,
            styleResolver: EstimoteIndoorPresenterStyleResolver,
            layers: EstimoteIndoorLocationGeoJsonLayers,
            googleMap: GoogleMap,
            context: Context
        ) = Dagger(assetProfileDataSource, styleResolver, layers, googleMap, context).also {
            // Replaces any earlier instance, so renderers injected afterwards receive objects from
            // the new graph rather than the old one.
            instance = it
        }

        fun injectInto(
            renderer: GoogleMapsEstimoteIndoorRenderer
        ) {
            dagger.googleRendererComponent.inject(renderer)
        }
    }

    init {
        logger.debug("Initialization...")
    }

    /**
     * Declared after the init block, so the debug message is logged before the component is built.
     */
    private val googleRendererComponent: GoogleRendererComponent =
        DaggerGoogleRendererComponent.builder().googleRendererModule(
            GoogleRendererModule(assetProfileDataSource, styleResolver, layers, googleMap, context)
        ).build()
}
