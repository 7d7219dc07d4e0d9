/*
 * Filters which tracked assets the renderer shows, driven by text queries. Each query becomes a
 * command lambda pushed into commandSubject. Once start() has subscribed, every command is paired
 * with the latest snapshot of assets currently in the location. Profile data is then fetched for
 * each of those assets, and the command shows or hides it. The active-asset set is rebuilt from
 * position updates only while that subscription lives, and stop() ends it.
 */
package com.estimote.indoorsdk.internals.presenter

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorRenderer
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.wafel.skald.api.createLogger

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

internal class AssetFilterHandlerService (
    private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
    private val assetProfileDataSource: EstimoteAssetProfileDataSource,
    private val renderer: EstimoteIndoorRenderer) {

    private val logger = createLogger(javaClass)

    /**
     * As a publish subject, it has no subscriber before start() or after stop(), so a query
     * submitted then is lost.
     */
    private val commandSubject = PublishSubject.create<(AssetProfileData) -> Unit>()

    private var disposable: Disposable? = null

    /**
     * Mutated only inside the position-update map in start(); downstream code sees only the copies
     * made by toSet().
     */
    private val activeAssets = mutableSetOf<String>()

    fun filterAssetsByProfileAttribute(profileAttributeQuery: String) {
        logger.debug("Submitting asset filter query: $profileAttributeQuery")
        // Queries of up to two characters show every asset instead of filtering
        commandSubject.onNext(when (profileAttributeQuery.length) {
            in 0..2 -> {
                { assetProfileData ->
                    logger.debug("Query to short, presenting all assets...")
                    renderer.showAsset(assetProfileData.assetIdentifier)
                }
            }
            else -> {
                { assetProfileData ->
                    logger.debug("Evaluating assets filter query; query: $profileAttributeQuery,  Profile Data: $assetProfileData")
                    // This is a case-sensitive substring match on the text form of each searchable
                    // attribute's value. "abc" matches "xabcx" but not "ABC".
                    val matchesQuery = assetProfileData.attributes
                        .any {
                            // An asset with no searchable attribute never matches, so it is
                            // hidden.
                            it.searchable && it.value.toString().contains(profileAttributeQuery)
                        }

                    if (matchesQuery) {
                        logger.debug("Assets matches query, showing it...")
                        renderer.showAsset(assetProfileData.assetIdentifier)
                    }
                    else {
                        logger.debug("Asset does not match query, hiding it...")
                        renderer.hideAsset(assetProfileData.assetIdentifier)
                    }
                }
            }
        })
    }

    fun start() {

        // Any update that is not in-location removes the asset. Copying the set with toSet() gives
        // each command a fixed snapshot, so later add or remove calls do not change the list being
        // iterated.
        val activeAssetsListStream = indoorEventUpdateProvider.onPositionUpdate()
                .map {
                    (if (it is AssetPositionUpdate.InLocationAssetPositionUpdate)
                    {
                        activeAssets.add(it.assetIdentifier)
                        activeAssets
                    }
                    else
                    {
                        activeAssets.remove(it.assetIdentifier)
                        activeAssets
                    }).toSet()
                }

        // withLatestFrom drops any query that arrives before the first position update. An asset
        // that enters after a query is not evaluated until the next query arrives.
        disposable = commandSubject
                .withLatestFrom(activeAssetsListStream, BiFunction<(AssetProfileData) -> Unit, Set<String>, Pair<(AssetProfileData) -> Unit, Set<String>>>{ a, b ->  Pair(a, b) } )
                .flatMap { (command, assetList) ->  Observable.fromIterable(assetList).map { Pair(command, it) } }
                .doOnNext { (_, assetId)  ->  logger.debug("Attempting to load profile data for asset: $assetId")}
                .flatMapMaybe { (command, assetId) -> Maybe.create<AssetProfileData> { emitter -> assetProfileDataSource.getAssetProfileData(assetId, { emitter.onSuccess(it) }, { emitter.onComplete() }) } .map{ Pair(command, it) } }
                .subscribe {  (command, assetProfileData)  ->
                    logger.debug("Attempting to evaluate search command for asset: ${assetProfileData.assetIdentifier}")
                    // Only assets whose profile data loaded reach this point. A failed load
                    // completes the Maybe empty, so that asset keeps whatever visibility it had
                    // before.
                    command.invoke(assetProfileData)
                }

    }

    /**
     * Disposing also stops the active-asset tracking, since that stream is subscribed only through
     * withLatestFrom. activeAssets itself is not cleared.
     */
    fun stop() {
        disposable?.let {
            if(!it.isDisposed)
            {
                it.dispose()
            }
        }
    }

}
