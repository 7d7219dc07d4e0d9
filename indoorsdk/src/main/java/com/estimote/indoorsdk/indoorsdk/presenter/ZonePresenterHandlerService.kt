/*
 * Shows or hides zone layers on the renderer as zone occupancy changes. onLayersDataAvailable
 * parses the zones GeoJSON into a map from identifier to a standalone GeoJSON string and pushes it
 * into a BehaviorSubject. start pairs each occupancy update with the latest map and applies it on
 * the Android main thread. An update that arrives before any layers have been supplied is dropped.
 * AllZonesGeoJsonGsonAdapter turns a FeatureCollection into the identifier map by wrapping each
 * feature's geometry in its own single-feature collection.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.indoorsdk.api.ZoneOccupancyUpdate
import com.estimote.indoorsdk.indoorsdk.internals.data_source.repository.downstream.Serializer
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

import java.lang.reflect.Type

class ZonePresenterHandlerService(
    private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
    private val serializer: Serializer,
    private val renderer: EstimoteIndoorRenderer
) {

    private val logger: SkaldLogger = createLogger(javaClass)
    /**
     * A BehaviorSubject replays the latest parsed layers to the pipeline. A later call to
     * onLayersDataAvailable replaces them for all following updates.
     */
    private val layersSubject = BehaviorSubject.create<ZonesGeoJsonConfiguration>()
    private var disposable: Disposable? = null

    fun start() {
        // withLatestFrom emits only after layersSubject has a value, so occupancy updates received
        // before the first layers call are discarded, not queued.
        disposable = indoorEventUpdateProvider
            .onZoneOccupancyUpdate()
            .doOnNext { logger.debug("Got Zone occupancy update: $it") }
            .withLatestFrom(
                layersSubject,
                BiFunction { occupancyUpdate: ZoneOccupancyUpdate, layers: ZonesGeoJsonConfiguration ->
                    occupancyUpdate to layers
                }
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { (zoneOccupancyUpdate: ZoneOccupancyUpdate, layers: ZonesGeoJsonConfiguration) ->
                logger.debug("Attempting to process zone occupancy update : $zoneOccupancyUpdate; zoznes: $layers")
                // An update whose zone identifier has no entry in the map skips this block.
                layers.zoneIdentifierToGeoJsonString[zoneOccupancyUpdate.zoneIdentifier]?.let { zoneGeojson ->
                    logger.debug("Got occupancy update for existing zone")
                    // Any occupying asset shows the zone and none hides it. For example,
                    // occupiedByAssets with two entries shows the layer, and an empty list hides
                    // it.
                    if (zoneOccupancyUpdate.occupiedByAssets.isNotEmpty()) {
                        logger.debug("Zone is not empty; Attempting to show it as layer: $zoneGeojson")
                        renderer.showGeoJsonAsZoneLayer(zoneGeojson)
                    } else {
                        logger.debug("Zone is empty; Attempting to hide layer: $zoneGeojson")
                        renderer.hideGeoJsonLayer(zoneGeojson)
                    }
                }
                
                // The same map is also looked up by the update's location identifier, and the same
                // show or hide rule is applied to any entry found there.
                if (zoneOccupancyUpdate.occupiedByAssets.isNotEmpty()) {
                    layers.zoneIdentifierToGeoJsonString[zoneOccupancyUpdate.locationIdentifier]?.let {
                        renderer.showGeoJsonAsZoneLayer(it)
                    }
                } else {
                    layers.zoneIdentifierToGeoJsonString[zoneOccupancyUpdate.locationIdentifier]?.let {
                        renderer.hideGeoJsonLayer(it)
                    }
                }
            }
    }

    /**
     * Each call parses the whole zones layer again and emits the result as the new current
     * configuration.
     */
    fun onLayersDataAvailable(layers: EstimoteIndoorLocationGeoJsonLayers) {
        serializer.deserialize(
            object : TypeToken<ZonesGeoJsonConfiguration>() {},
            layers.zonesLayerJsonString
        ).let {
            logger.debug("Got zones geojson layers: $it")
            layersSubject.onNext(it)
        }
    }

    fun stop() {
        // Disposing ends the subscription. The last layers stay in the subject and pair with
        // updates again after a later start.
        disposable?.takeUnless { it.isDisposed }?.dispose()
    }

    /**
     * Values are complete GeoJSON documents that can be handed directly to the renderer.
     */
    data class ZonesGeoJsonConfiguration(
        val zoneIdentifierToGeoJsonString: Map<String, String>
    )
    
    class AllZonesGeoJsonGsonAdapter: JsonDeserializer<ZonesGeoJsonConfiguration> {
        
        private val KEY_PROPERTIES = "properties"
        private val KEY_GEOMETRY = "geometry"
        private val KEY_ZONE_IDENTIFIER = "zone_identifier"
        private val KEY_FEATURES = "features"
        
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): ZonesGeoJsonConfiguration =
            ZonesGeoJsonConfiguration(
                zoneIdentifierToGeoJsonString = getZoneIdentifierToGeoJsonStringMappings(json).toMap()
            )

        private fun getZoneIdentifierToGeoJsonStringMappings(json: JsonElement?): List<Pair<String, String>> {
            // A null element or a missing features array gives an empty map. If two features share
            // a zone identifier, toMap keeps the later one.
            return json?.asJsonObject?.getAsJsonArray(KEY_FEATURES)?.map { featureArrayItem ->
                val zoneIdentifier = (
                        featureArrayItem.asJsonObject.getAsJsonObject(KEY_PROPERTIES)
                            .getAsJsonPrimitive(KEY_ZONE_IDENTIFIER)
                        ).asString

                // Only the geometry is kept; the feature's own properties are dropped when it is
                // rewrapped.
                val zoneGeoJsonString = (
                        featureArrayItem.asJsonObject.getAsJsonObject(KEY_GEOMETRY)
                            .toString()
                            .let { buildGeojsonString(it) }
                        )
                zoneIdentifier to zoneGeoJsonString
            }.orEmpty()
        }
        /**
         * For example, a geometry {"type":"Point","coordinates":[1,2]} becomes a FeatureCollection
         * holding one Feature with empty properties and that geometry.
         */
        private fun buildGeojsonString(geometry: String) =
            "{ \"type\": \"FeatureCollection\", \"features\": [ { \"type\": \"Feature\", \"properties\": {}, \"geometry\": $geometry } ] }"

    }
}
