/*
 * Filters asset position updates so that, after a local update for an asset, non-local updates for
 * that same asset are rejected. Every update tested is pushed into a shared subject. Local updates
 * are also turned into predicates that run alongside, and the function from buildFilterPredicate
 * returns the newest predicate's verdict.
 */
package com.estimote.indoorsdk.indoorsdk.internals.providers

import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

internal class BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy : BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy {

    private val subject = PublishSubject.create<AssetPositionUpdate>()

    /**
     * Seeds the predicate stream, so updates arriving before any local update all pass.
     */
    private val passAllPredicateStream = Observable.just<(AssetPositionUpdate) -> Boolean>({ _ -> true })

    // Each local update yields a predicate that blocks non-local updates for the same asset.
    private val blockLocalAssetUpdatesFromCloudPredicate = subject.filter {
        it.type == AssetPositionUpdate.PositionUpdateType.LOCAL
    }.map { positionUpdate ->
        { data: AssetPositionUpdate ->
            data.type == AssetPositionUpdate.PositionUpdateType.LOCAL || data.assetIdentifier != positionUpdate.assetIdentifier
        }
    }

    private val predicatesStream = passAllPredicateStream.mergeWith(blockLocalAssetUpdatesFromCloudPredicate)

    override fun buildFilterPredicate(): (AssetPositionUpdate) -> Boolean {
        var isAllowed = true
        // withLatestFrom subscribes to the predicate stream before the subject, so a local update
        // installs its own predicate before it is tested. Only the newest local asset is blocked.
        // For example, local A then cloud A gives false, while cloud B gives true.
        subject.withLatestFrom(predicatesStream, BiFunction<AssetPositionUpdate, (AssetPositionUpdate) -> Boolean, Pair<AssetPositionUpdate, (AssetPositionUpdate) -> Boolean>> { update, predicate ->
            update to predicate
        }).map { (update, predicate) ->
            predicate(update)
        }.subscribe {
            isAllowed = it
        }
        // onNext delivers synchronously, so isAllowed is already set for this update when it is
        // read.
        return { update ->
            subject.onNext(update)
            isAllowed
        }
    }
}
