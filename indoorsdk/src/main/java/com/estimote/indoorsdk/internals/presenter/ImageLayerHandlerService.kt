/*
 * Passes the georeferenced image layer, given as corner coordinates plus an image URL, to the
 * renderer. All of the work happens in onLocationLayersLoaded. start and stop do nothing.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.wafel.skald.api.createLogger

internal class ImageLayerHandlerService(
        private val renderer: EstimoteIndoorRenderer
) {

    private val logger = createLogger(javaClass)

    /**
     * Neither start nor stop holds or releases state, so they can be called in any order or not at
     * all.
     */
    fun start() = Unit

    fun stop() = Unit

    /**
     * When any of the five values is null, the method makes no renderer call and reports nothing.
     * For example, an imageUrl of null with all four bounds set shows no image.
     */
    fun onLocationLayersLoaded(layers: EstimoteIndoorLocationGeoJsonLayers) {
        layers.run {
            // The image layer is shown only when all bounds and the image URL are present
            northEastLatitude?.let { neLatitude ->
                northEastLongitude?.let { neLongitude ->
                    southWestLatitude?.let { swLatitude ->
                        southWestLongitude?.let { swLongitude ->
                            imageUrl?.let { url ->
                                renderer.showImageLayer(
                                    neLatitude,
                                    neLongitude,
                                    swLatitude,
                                    swLongitude,
                                    url
                                )
                            }
                        }
                    }
                }
            }
        }
    }



}
