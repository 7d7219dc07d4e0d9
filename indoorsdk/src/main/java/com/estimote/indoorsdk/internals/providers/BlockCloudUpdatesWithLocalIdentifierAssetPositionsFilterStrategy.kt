package com.estimote.indoorsdk.internals.providers

import com.estimote.indoorsdk.api.AssetPositionUpdate
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

/**
 * Is used together with [BaseEstimoteIndoorEventUpdateProvider].
 *
 * Cloud updates for the asset identifier of the most recent update from local source
 * are filtered out.
 */
class BlockCloudUpdatesWithLocalIdentifierAssetPositionsFilterStrategy
    :
    BaseEstimoteIndoorEventUpdateProvider.AssetPositionsFilterStrategy {

    private val subject = PublishSubject.create<AssetPositionUpdate>()

    // A one-element stream, so a pass-all predicate is in place at subscription and every update
    // passes until a local one arrives.
    private val passAllPredicateStream = Observable.just<(AssetPositionUpdate) -> Boolean>({ _ -> true })

    private val blockLocalAssetUpdatesFromCloudPredicate: Observable<(AssetPositionUpdate) -> Boolean> =
        subject.filter {
            // Only the latest LOCAL update decides which asset's cloud updates are blocked. For
            // example, after LOCAL "A" a CLOUD "A" is dropped and a CLOUD "B" passes. A later
            // LOCAL "B" unblocks "A".
            it.type == AssetPositionUpdate.PositionUpdateType.LOCAL
        }.map { positionUpdate: AssetPositionUpdate ->
            { data: AssetPositionUpdate ->
                // allow updates which are not from cloud
                // allow cloud updates which assetIdentifiers are different than that of the new local update
                data.type == AssetPositionUpdate.PositionUpdateType.LOCAL ||
                        data.assetIdentifier != positionUpdate.assetIdentifier
            }
        }

    private val predicatesStream: Observable<(AssetPositionUpdate) -> Boolean> =
        passAllPredicateStream.mergeWith(blockLocalAssetUpdatesFromCloudPredicate)

    override fun buildFilterPredicate(): (AssetPositionUpdate) -> Boolean {
        var isAllowed = true
        subject.withLatestFrom(predicatesStream,
            BiFunction<AssetPositionUpdate, ((AssetPositionUpdate) -> Boolean), Pair<AssetPositionUpdate, ((AssetPositionUpdate) -> Boolean)>> { update, predicate -> Pair(update, predicate) })
            .map { (update, pred) -> pred(update) }
            .subscribe { allowed -> isAllowed = allowed }

        return { update: AssetPositionUpdate ->
            subject.onNext(update)
            isAllowed
        }
    }
}
