/*
 * Shows or hides positioned assets on the renderer by matching a text query against their profile
 * attributes. Position updates keep a set of the asset identifiers currently in a location. Each
 * query becomes a command pushed through a subject and paired with the latest snapshot of that
 * set. The command is then split into one item per asset and applied once that asset's profile
 * data has loaded. start() must run before queries are submitted, and stop() disposes the whole
 * pipeline.
 */
package com.estimote.indoorsdk.indoorsdk.presenter

import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource
import com.estimote.indoorsdk.indoorsdk.api.AssetProfileDataSource.AssetProfileData
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.wafel.skald.api.createLogger
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

/**
 * Service enabling filtering positioned assets.
 */
class AssetFilterHandlerService(
    private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
    private val assetProfileDataSource: AssetProfileDataSource,
    private val renderer: EstimoteIndoorRenderer
) {

    private val logger = javaClass.createLogger()

    /**
     * Each command is applied to one asset's profile data; a PublishSubject keeps nothing, so
     * commands sent before start() or after stop() are lost.
     */
    private val commandSubject = PublishSubject.create<(AssetProfileData) -> Unit>()

    private var disposable: Disposable? = null

    /**
     * local active assets cache
     */
    private val activeAssets = mutableSetOf<String>()

    /**
     * Starts subscribing to observables
     */
    fun start() {
        // The set is only updated while start() has subscribed this stream, and stop() does not
        // clear it.
        val activeAssetsListStream = indoorEventUpdateProvider.onPositionUpdate().map {
            if (it is AssetPositionUpdate.InLocationAssetPositionUpdate) {
                activeAssets.add(it.assetIdentifier)
            } else {
                activeAssets.remove(it.assetIdentifier)
            }
            // A copy is emitted so later changes to the cache do not alter a set already paired
            // with a command.
            activeAssets.toSet()
        }

        // Commands are dropped until the first position update arrives, because withLatestFrom has
        // no set to pair them with yet. If the data source calls its second callback, the Maybe
        // completes empty and that asset gets no command. Renderer calls run on whatever thread
        // the callbacks use.
        disposable = commandSubject
            .withLatestFrom(activeAssetsListStream, BiFunction<(AssetProfileData) -> Unit, Set<String>, Pair<(AssetProfileData) -> Unit, Set<String>>> { t1, t2 -> Pair(t1, t2) })
            .flatMap { Observable.fromIterable(it.second).map { assetId -> Pair(it.first, assetId) } }
            .doOnNext { logger.debug("Attempting to load profile data for asset: ${it.second}") }
            .flatMapMaybe { (assetCommand, assetId) ->
                Maybe.create<AssetProfileData> { emitter ->
                    assetProfileDataSource.getAssetProfileData(assetId, { emitter.onSuccess(it) }, { emitter.onComplete() })
                }.map { Pair(assetCommand, it) }
            }
            .subscribe { (assetCommand, assetData) ->
                logger.debug("Attempting to evaluate search command for asset: ${assetData.assetIdentifier}")
                assetCommand.invoke(assetData)
            }
    }

    /**
     * Submits asset filter query, can be called repetitively; works fine even with empty queries.
     * Queries of up to 2 characters are not evaluated: all assets are displayed. For longer
     * queries, assets with a matching profile attribute are shown and the others are hidden.
     *
     * @param profileAttributeQuery
     */
    fun filterAssetsByProfileAttribute(profileAttributeQuery: String) {

        logger.debug("Submitting asset filter query: $profileAttributeQuery")

        val showAllAssets: (AssetProfileData) -> Unit = {
            logger.debug("Query to short, presenting all assets...")
            renderer.showAsset(it.assetIdentifier)
        }

        // The match is a case-sensitive substring test on any attribute value: "desk" matches
        // "standing desk" but not "Desk".
        val filterAssetsCommand = { assetData: AssetProfileData ->
            logger.debug("Evaluating assets filter query; query: $profileAttributeQuery,  Profile Data: $assetData")
            val matchQuery = assetData.attributes.any { it.value.contains(profileAttributeQuery) }
            if (matchQuery) {
                logger.debug("Assets matches query, showing it...")
                renderer.showAsset(assetData.assetIdentifier)
            } else {
                logger.debug("Asset does not match query, hiding it...")
                renderer.hideAsset(assetData.assetIdentifier)
            }
        }

        // "ab" shows every asset in the snapshot, while "abc" filters them.
        commandSubject.onNext(
            when (profileAttributeQuery.length) {
                in 0..2 -> showAllAssets
                else -> filterAssetsCommand
            }
        )
    }

    fun stop() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
