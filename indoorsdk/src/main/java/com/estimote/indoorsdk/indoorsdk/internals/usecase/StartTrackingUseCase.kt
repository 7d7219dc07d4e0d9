/*
 * Starts tracking one asset. It looks up the asset by identifier, updates it with this device's
 * identifier and the type "phone", loads the location picked by the selector, and then builds a
 * local event update source from the asset and the location. That source is shared by two
 * subscribers. One registers it with the event update provider under "local". The other watches
 * its asset position stream and calls onOutsideLocation on out-of-location updates. start returns
 * a StopOperation that undoes both.
 */
package com.estimote.indoorsdk.indoorsdk.internals.usecase

import android.app.Notification
import com.estimote.indoorsdk.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocation
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class StartTrackingUseCase(
        private val dataSource: IndoorLocationDataSource,
        private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        private val indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        private val deviceIdentifierGenerator: DeviceIdentifierGenerator
) {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Errors from the lookup, the update or the location load reach errorHandler through the first
     * subscriber only.
     */
    fun start(errorHandler: EstimoteIndoorJavaInteroperability.IndoorErrorHandler,
              updateIntervalMillis: Long,
              notification: Notification?,
              locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
              assetIdentifer: String,
              onOutsideLocation: () -> Unit): StopOperation {

        // Nothing runs until the first subscribe below. The asset lookup, asset update and location load
        // then happen in that order.
        val localTracker = createPositionsUpdatesSource(
                assetLocationSingle = ensureAssetWithGivenIdentifierIsAvailable(assetIdentifer)
                        .andWhenRequestedLocationIsLoaded(locationSelector),
                updateIntervalMillis = updateIntervalMillis,
                notification = notification,
                assetIdentifier = assetIdentifer
        ).share() // make local positions source hot
        // Registration happens once the lookup, update and load chain has emitted its single
        // source.
        val positionProviderDisposable = localTracker.subscribe(
                { localPositionSource -> indoorEventUpdateProvider.registerUpdateSource("local", localPositionSource) },
                { error -> errorHandler.onError(error) }
        )
        // Upstream errors end this chain empty, because the subscriber above already reports them.
        // Errors from the asset positions stream still go to errorHandler.
        val outsideLocationDisposable = localTracker
                .onErrorResumeNext(Observable.empty<EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource>())
                .flatMap { localPositionSource -> localPositionSource.assetsPositionsEventStream() }
                .filter { update -> update is AssetPositionUpdate.OutOfLocationAssetPosition }
                .subscribe({ onOutsideLocation() }, { error -> errorHandler.onError(error) })

        // The stop operation deregisters "local" first, then disposes the source subscription only
        // if it is still active, and the outside-location one.
        return {
            indoorEventUpdateProvider.deregisterUpdateSource("local")
            if (!positionProviderDisposable.isDisposed) {
                positionProviderDisposable.dispose()
            }
            outsideLocationDisposable.dispose()
        }
    }

    /**
     * The asset that flows on is the one returned by updateAsset, not the one looked up. Both
     * calls are subscribed on the io scheduler.
     */
    private fun ensureAssetWithGivenIdentifierIsAvailable(assetIdentifier: String) =
            dataSource.getAssetByIdentifier(assetIdentifier)
                    .doOnSuccess { logger.debug("Got asset with requested identifier: $assetIdentifier") }
                    .doOnError { logger.error("There is no asset with given identifier '$assetIdentifier'") }
                    .flatMapSingle { asset ->
                        logger.debug("Got asset; attempting to update it with proper device identifier...")
                        // copy leaves the fetched asset unchanged and sends a new one with the
                        // generator's identifier and the type "phone".
                        dataSource.updateAsset(asset.copy(uniqueId = deviceIdentifierGenerator.deviceIdentifier, deviceType = "phone"))
                    }
                    .subscribeOn(Schedulers.io())


    /**
     * The location is requested only after the asset update succeeds. The load runs on io and its
     * result is delivered on the Android main thread, paired with the asset. A failure is logged
     * at debug level and then propagated.
     */
    private fun Single<EstimoteAsset>.andWhenRequestedLocationIsLoaded(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean) =
            flatMap { asset ->
                dataSource.getLocation(locationSelector)
                        .toSingle()
                        .doOnError { error -> logger.debug("Error occurred while obtaining location form cloud; cause: $error") }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSuccess { location -> logger.debug("Got location: $location") }
                        .map { location -> Pair(asset, location) }
            }

    /**
     * Wraps the factory's source in a one-item Observable, so nothing is emitted until
     * assetLocationSingle succeeds. assetIdentifier is not read here.
     */
    private fun createPositionsUpdatesSource(assetLocationSingle: Single<Pair<EstimoteAsset, EstimoteIndoorLocation>>,
                                             updateIntervalMillis: Long,
                                             notification: Notification?,
                                             assetIdentifier: String) =
            assetLocationSingle.flatMapObservable { (asset, location) ->
                Observable.just(
                        indoorUpdateEventSourceFactory.getLocalIndoorEventUpdateSource(
                                localAsset = asset,
                                location = location,
                                updateIntervalMillis = updateIntervalMillis,
                                notification = notification)
                )
            }

}
