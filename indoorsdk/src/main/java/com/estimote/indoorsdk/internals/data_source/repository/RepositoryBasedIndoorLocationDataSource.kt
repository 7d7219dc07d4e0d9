/*
 * Serves indoor locations, their GeoJSON layers and assets through four repositories, each built
 * from the upstream and downstream handlers passed into the constructor. The location list,
 * detailed location and layer repositories have readers on both sides but write only downstream.
 * The asset repository also writes and updates on both sides. Lookups by predicate first load the
 * whole location list, filter it, then fetch the match by its identifier. Asset lookups turn
 * errors into false or an empty result, while location lookups pass errors through.
 */
package com.estimote.indoorsdk.internals.data_source.repository

import com.estimote.indoorsdk.api.EstimoteIndoorLocationGeoJsonLayers
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.estimote.repository_plugin.Repository
import com.estimote.repository_plugin.buildRepository
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Maybe
import io.reactivex.Single

internal class RepositoryBasedIndoorLocationDataSource(
    private val upstreamDataHandler: UpstreamDataHandler,
    private val downstreamDataHandler: DownstreamDataHandler
) : IndoorLocationDataSource {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Keyed by Unit because there is only one list; the writer ignores that key and saves the
     * whole list downstream.
     */
    private val simpleLocationListRepository: Repository<Unit, List<EstimoteSimpleIndoorLocation>> = buildRepository<Unit, List<EstimoteSimpleIndoorLocation>> {
        withUpstream {
            reader { upstreamDataHandler.getSimpleLocationsList() }
            // All four repositories use this same upstream hasNewLocationData check.
            hasNewDataChecker { upstreamDataHandler.hasNewLocationData() }
        }
        withDownstream {
            reader { downstreamDataHandler.getSimpleLocationsList() }
            writer { _, savedIndoorLocations ->
                downstreamDataHandler.saveSimpleLocationsList(savedIndoorLocations)
            }
        }
    }

    private val detailedLocationRepository: Repository<String, EstimoteIndoorLocation> = buildRepository<String, EstimoteIndoorLocation> {
        withUpstream {
            reader { locationIdentifier -> upstreamDataHandler.getDetailedLocation(locationIdentifier) }
            hasNewDataChecker { upstreamDataHandler.hasNewLocationData() }
        }
        withDownstream {
            reader { locationIdentifier -> downstreamDataHandler.getDetailedLocation(locationIdentifier) }
            // The key is dropped here, so what gets saved depends only on the location object
            // passed in.
            writer { _, location: EstimoteIndoorLocation ->
                downstreamDataHandler.saveDetailedLocation(location)
            }
        }
    }

    private val geoJsonLayersRepository: Repository<String, EstimoteIndoorLocationGeoJsonLayers> = buildRepository<String, EstimoteIndoorLocationGeoJsonLayers> {
        withUpstream {
            reader { locationIdentifier -> upstreamDataHandler.getLocationGeoJsonLayers(locationIdentifier) }
            hasNewDataChecker { upstreamDataHandler.hasNewLocationData() }
        }
        withDownstream {
            reader { locationIdentifier -> downstreamDataHandler.getLocationGeoJsonLayers(locationIdentifier) }
            writer { _, locationLayers: EstimoteIndoorLocationGeoJsonLayers ->
                downstreamDataHandler.saveLocationLayers(locationLayers)
            }
        }
    }

    /**
     * Unlike the other three repositories, assets have a writer and an updater upstream as well as
     * downstream.
     */
    private val assetsRepository: Repository<String, EstimoteAsset> = buildRepository<String, EstimoteAsset> {
        withUpstream {
            reader { assetIdentifier -> upstreamDataHandler.getAssetByIdentifier(assetIdentifier) }
            writer { _, asset -> upstreamDataHandler.saveAsset(asset) }
            updater { _, asset -> upstreamDataHandler.updateAsset(asset) }

            hasNewDataChecker { upstreamDataHandler.hasNewLocationData() }
        }
        withDownstream {
            reader { assetIdentifier -> downstreamDataHandler.getAssetByIdentifier(assetIdentifier) }
            writer { _, asset -> downstreamDataHandler.saveAsset(asset) }
            updater { _, asset -> downstreamDataHandler.updateAsset(asset) }
        }
    }

    /**
     * Every matching entry is fetched in detail before singleElement is applied. If nothing
     * matches, the result is empty. If two or more match, singleElement signals an
     * IllegalArgumentException instead of picking one; for example, a predicate that accepts
     * locations A and B fails.
     */
    override fun getLocation(locationPredicate: (EstimoteSimpleIndoorLocation) -> Boolean): Maybe<EstimoteIndoorLocation> =
        getAvailableLocations()
            .toObservable()
            .flatMapIterable { it }
            .filter { locationPredicate(it) }
            .flatMapSingle { getDetailedLocationByIdentifier(it.identifier) }
            .singleElement()

    /**
     * Same matching rules as getLocation, but fetches the GeoJSON layers of the single match.
     */
    override fun getLocationGeoJsonLayers(locationPredicate: (EstimoteSimpleIndoorLocation) -> Boolean): Maybe<EstimoteIndoorLocationGeoJsonLayers> =
        getAvailableLocations()
            .toObservable()
            .flatMapIterable { it }
            .filter { locationPredicate(it) }
            .flatMapSingle { getGeoJsonLayersByLocationIdentifier(it.identifier) }
            .singleElement()

    /**
     * The name is used as the asset repository key. Any error, whether a missing asset or a failed
     * read, is logged and then reported as false instead of being propagated.
     */
    override fun hasAssetNamed(assetName: String): Single<Boolean> {
        return assetsRepository.get(assetName)
            .doOnSuccess { asset -> logger.debug("Got asset named '$assetName'; asset: $asset") }
            .doOnError { error -> logger.error("Error occurred while getting asset named '$assetName'; cause: $error") }
            .map { true }
            .onErrorReturn { false }
    }

    /**
     * Errors from the lookup become an empty Maybe, so callers cannot tell a missing asset from a
     * failure.
     */
    override fun getAssetByIdentifier(assetIdentifer: String): Maybe<EstimoteAsset> =
        assetsRepository.get(assetIdentifer).toMaybe().onErrorComplete()

    /**
     * The key comes from the asset itself, so the identifier inside estimoteAsset decides which
     * entry is updated.
     */
    override fun updateAsset(estimoteAsset: EstimoteAsset): Single<EstimoteAsset> =
        assetsRepository.update(estimoteAsset.identifier, estimoteAsset)

    override fun getAvailableLocations(): Single<List<EstimoteSimpleIndoorLocation>> =
        simpleLocationListRepository.get(Unit)

    private fun getDetailedLocationByIdentifier(identifier: String): Single<EstimoteIndoorLocation> =
        detailedLocationRepository.get(identifier)

    private fun getGeoJsonLayersByLocationIdentifier(identifier: String): Single<EstimoteIndoorLocationGeoJsonLayers> =
        geoJsonLayersRepository.get(identifier)
}
