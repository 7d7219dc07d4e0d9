/*
 * Starts local position tracking for one asset. The chain looks up the asset, writes this device's
 * identifier onto it, loads the location that locationSelector picks, and asks the factory for a
 * local update source, which is then registered with the event update provider. start returns a
 * function that deregisters that source and disposes both subscriptions, and the caller must keep
 * it and call it to stop. Asset work is subscribed on the io scheduler, and the location result is
 * observed on the Android main thread.
 */
package com.estimote.indoorsdk.internals.usecase

import android.app.Notification
import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.estimote.indoorsdk.internals.providers.EstimoteIndoorEventUpdateProvider
import com.estimote.indoorsdk.internals.providers.IndoorUpdateEventSourceFactory
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class StartTrackingUseCase(
        internal val dataSource: IndoorLocationDataSource,
        private val indoorEventUpdateProvider: EstimoteIndoorEventUpdateProvider,
        private val indoorUpdateEventSourceFactory: IndoorUpdateEventSourceFactory,
        private val deviceIdentifierGenerator: DeviceIdentifierGenerator
) {
    internal val logger: SkaldLogger = createLogger(javaClass)

    /**
     * localTracker is shared, so the two subscriptions below run a single lookup, update and
     * location load instead of two. start itself returns at once, while that work runs on the io
     * scheduler.
     */
    fun start(errorHandler: (Throwable) -> Unit,
              updateIntervalMillis: Long,
              notification: Notification?,
              locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean,
              assetIdentifer: String,
              locationPacketProvider: LocationPacketsSteamProvider?,
              onOutsideLocation: () -> Unit): () -> Unit {

        // Each step waits for the previous one, and any failure ends the chain and reaches
        // errorHandler.
        val localTracker = ensureAssetWithGivenIdentifierIsAvailable(assetIdentifer)
                .andWhenRequestedLocationIsLoaded(locationSelector)
                .createPositionsUpdatesSource(updateIntervalMillis,
                        notification,
                        assetIdentifer,
                        locationPacketProvider)
                .share()

        val positionProviderDisposable = localTracker.subscribe({
            // Every call uses the fixed key "local", so stopping any session deregisters whatever
            // source holds that key.
            indoorEventUpdateProvider.registerUpdateSource("local", it)
        }, {
            // Errors from the lookup, the update, the location load or source creation all arrive
            // here.
            errorHandler(it)
        })
        // Errors from the shared chain are swallowed here by switching to an empty stream, so
        // errorHandler hears of them only once, through the subscription above. errorHandler on
        // this chain is reached only by errors from the source's position stream.
        val outsideLocationDisposable = localTracker
                .onErrorResumeNext(Observable.empty<EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource>())
                .flatMap { it.assetsPositionsEventStream() }
                .filter { it is AssetPositionUpdate.OutOfLocationAssetPosition }
                .subscribe({ onOutsideLocation() }, { errorHandler(it) })

        // Stops tracking: removes the local update source and disposes the subscription
        return {
            // Also runs when the chain has not emitted yet and nothing was registered.
            indoorEventUpdateProvider.deregisterUpdateSource("local")
            if (!positionProviderDisposable.isDisposed) {
                positionProviderDisposable.dispose()
            }
            // Needs no isDisposed check, because disposing an already disposed subscription does
            // nothing.
            outsideLocationDisposable.dispose()
        }
    }

    private fun ensureAssetWithGivenIdentifierIsAvailable(assetIdentifier: String): Single<EstimoteAsset> {
        // Any lookup error ends the chain here, before an update is tried.
        return dataSource.getAssetByIdentifier(assetIdentifier)
                .doOnSuccess {
                    logger.debug("Got asset with requested identifier: $assetIdentifier")
                }
                .doOnError {
                    // Every lookup error is logged as a missing asset, whatever its cause.
                    logger.error("There is no asset with given identifier '$assetIdentifier'")
                }
                .flatMapSingle {
                    logger.debug("Got asset; attempting to update it with proper device identifier...")
                    // Stores this device's identifier and the type "phone" on the asset; the
                    // updated asset, not the fetched one, flows on.
                    dataSource.updateAsset(it.copy(deviceIdentifier = deviceIdentifierGenerator.deviceIdentifier, deviceType = "phone"))
                }
                .subscribeOn(Schedulers.io())
    }

    private fun Single<EstimoteAsset>.andWhenRequestedLocationIsLoaded(locationSelector: (EstimoteSimpleIndoorLocation) -> Boolean): Single<Pair<EstimoteAsset, EstimoteIndoorLocation>> {
        // The asset is kept in the pair, so that createPositionsUpdatesSource receives both the
        // asset and its location.
        return flatMap { asset ->
            dataSource.getLocation(locationSelector)
                    .toSingle()
                    .doOnError {
                        // Logs the failure and passes it on unchanged, so it still ends the chain.
                        logger.debug("Error occurred while obtaining location form cloud; cause: $it")
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        logger.debug("Got location: $it")
                    }
                    .map { Pair(asset, it) }
        }
    }

    /**
     * Turns the asset and location pair into a stream of update sources that start registers.
     */
    private fun Single<Pair<EstimoteAsset, EstimoteIndoorLocation>>.createPositionsUpdatesSource(updateIntervalMillis: Long,
                                                                                                 notification: Notification?,
                                                                                                 assetIdentifier: String,
                                                                                                 locationPacketProvider: LocationPacketsSteamProvider?): Observable<EstimoteIndoorEventUpdateProvider.IndoorEventUpdateSource> {
        // Runs when the pair arrives, on the main thread because of the observeOn above.
        return flatMapObservable { (asset, location) ->
            with(indoorUpdateEventSourceFactory) {
                // Emits exactly one source, so each start registers once.
                Observable.just(getLocalIndoorEventUpdateSource(asset, location, updateIntervalMillis, notification, locationPacketProvider))
            }
        }
    }
}
