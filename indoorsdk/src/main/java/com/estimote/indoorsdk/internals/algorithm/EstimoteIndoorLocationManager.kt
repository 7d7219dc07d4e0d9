/*
 * Turns Estimote Location packets into position updates and exit events for one location. Packets
 * enter through onScannedLocationPackets into a subject that replays nothing. startPositioning
 * builds two independent consumers of that subject. The first is timer-driven: it averages recent
 * RSSI per beacon and keeps the five strongest beacons. It then derives distances, computes and
 * smooths a position, pushes it out of obstacles, resolves a path and hands the update to the
 * listener. The second checks whether any location beacon was heard across three update intervals
 * and reports exits, while stopPositioning disposes both subscriptions and stops motion detection.
 */
package com.estimote.indoorsdk.internals.algorithm

import com.estimote.android_ketchup.rx_goodness.rollingBuffer
import com.estimote.indoorsdk.api.CartesianCoordinate
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.internals.algorithm.model.ScannedBeacon
import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.algorithm.paths.sandbox.PathResolver
import com.estimote.indoorsdk.internals.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.internals.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.internals.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.internals.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.internals.common.state.LocationState
import com.estimote.indoorsdk.internals.common.state.LocationStateChange
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.Pair
import kotlin.Unit

/**
 * The injected calculators and filters do the position maths, called in a fixed order once per
 * tick; the class itself keeps only the listener, the packet subject and the subscriptions, and
 * mPositionUpdateIntervalMillis sets both the tick period and the exit-check window.
 */
internal class EstimoteIndoorLocationManager @Inject constructor(
        private val mLocation: Location,
        private val localAsset: EstimoteAsset,
        private val mPositionUpdateIntervalMillis: Long, //in millis
        private val motionDetectorDataSubscriber: StepMotionDetectorSubscriber,

        private val mScannedBeaconToLocationBeaconMapper: ScannedBeaconToLocationBeaconMapper,

        private val mRssiToDistanceCalculator: RssiToDistanceCalculator,
        private val mHumanWalkStatefulDistanceFilter: HumanWalkStatefulDistanceFilter,
        private val mBeaconDistanceFilter: DistanceFilter,
        private val mPositionCalculator: PositionCalculator,
        private val mJumpRejectionFilter: JumpRejectionFilter,
        private val mPositionSmoothingFilter: ExponentialPositionFilter,
        private val configFactory: ConfigFactory,

        private val stepMotionDetector: MotionDetector,

        private val obstacleCollisionDetectorFilter: ObstacleCollisionDetectorFilter,

        private val pathResolver: PathResolver
) : IndoorLocationManager {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * While null, position updates and exit events are dropped, not queued; it can be set before
     * or after startPositioning.
     */
    private var mOnPositionUpdateListener: OnPositionUpdateListener? = null

    /**
     * Every packet enters here; as a PublishSubject it keeps nothing, so packets pushed while no
     * pipeline is subscribed are lost.
     */
    private var packetsQueue: PublishSubject<ScannedBeacon> = PublishSubject.create()

    private val rawPositionsStream: PublishSubject<LocationPosition> = PublishSubject.create()

    private val outOfObstaclesPositionStream: PublishSubject<OutOfObstaclesPosition> = PublishSubject.create()

    private val inLocationPositionUpdatesStream: PublishSubject<LocalPositionUpdate.InLocationLocalPositionUpdate> = PublishSubject.create()

    private var rawAlgorithmDisposable: Disposable? = null
    private var outOfObstaclesDisposable: Disposable? = null
    private var pathResolveDisposable: Disposable? = null
    private var inLocationPositionUpdatesDisposable: Disposable? = null
    /**
     * Subscription of the exit-detection pipeline, built on the shared scannedBeaconsStream field.
     */
    private var outOfLocationPositionUpdatesDisposable: Disposable? = null


    // data building streams
    private val scannedBeaconsStream = packetsQueue
            .filterOutBeaconsFromOutsideOfLocation()
            .keepBeaconPacketsBufferedByConfiguredTime()
            .share()

    /**
     * Subscription of the tick-driven position pipeline, disposed first in stopPositioning.
     */
    private var disposable: Disposable? = null

    /**
     * Nothing is computed until this runs; it builds both pipelines over packetsQueue and
     * subscribes them.
     */
    override fun startPositioning() {
        motionDetectorDataSubscriber.subscribe()
        stepMotionDetector.start()

        // This local stream shadows the field of the same name: it drives the position ticks with
        // a 4-second rollingBuffer period and averaged RSSI, while the field, with the configured
        // sustain time, feeds only the exit check below.
        val scannedBeaconsStream = packetsQueue
                .filterOutBeaconsFromOutsideOfLocation()
                .rollingBuffer(4, TimeUnit.SECONDS)
                .map {
                    // Groups the buffered packets by beacon id, so a beacon heard several times
                    // contributes one entry.
                    it.groupBy { it.id }
                }
                .doOnNext {
                    logger.debug("Got scanned beacons: ${it.map { "${it.key} -> ${it.value.map { it.rssi }}" }}")
                }
                .map {
                    // Example: packets of one beacon at -70, -74 and -79 average to -74.33, and
                    // toInt truncates toward zero, giving -74.
                    it.map {
                        val (id, beacons) = it
                        // one beacon per id, carrying the average RSSI of its packets
                        ScannedBeacon(id, beacons.map { it.rssi }.average().toInt())
                    }
                }
                .subscribeOn(Schedulers.computation())

        // Each tick of the update interval takes the latest beacon list. withLatestFrom emits
        // nothing until the beacon stream has produced a value, so ticks before the first scan are
        // dropped.
        val positionUpdatesStream = Observable.interval(mPositionUpdateIntervalMillis, TimeUnit.MILLISECONDS)
                .doOnNext { logger.debug("Algorithm tick $it occurred... ") }
                .withLatestFrom(scannedBeaconsStream, { _, scannedBeacons -> scannedBeacons })
                .map { it.sortedByDescending { it.rssi } }
                .map { it.take(5) }
                .filter { it.isNotEmpty() }

        // Stages run in order on each tick: map to location beacons with RSSI, then distances, one
        // raw position, smoothing, obstacle push-out, path, then the update object. Example:
        // beacons at -60, -72, -81, -85, -90 and -95 are sorted strongest first and take(5) drops
        // the -95 one; an empty list stops the tick before this. Because retry resubscribes
        // without limit, an error restarts the interval and the beacon-stream subscription, so
        // ticks wait for a fresh beacon list again.
        disposable =
                positionUpdatesStream
                        .mapToBeaconsWithRssiInLocation()
                        .calculateDistancesFromRssiForEachBeacon()
                        .calculateRawPositionFromNearbyBeacons()
                        .applySmoothingFilter()
                        .pushOutOfTheObstacles()
                        .calculatePath()
                        .buildPositionUpdateData()
                        .subscribeOn(Schedulers.computation())
                        .doOnError { logger.error("Error occurred while processing algorithm: $it") }
                        .retry()
                        .subscribe(
                                {
                                    logger.debug("Got Position update data: $it ")
                                    // Runs on the RxJava computation thread that
                                    // Observable.interval ticks on, so the listener is invoked
                                    // from that scheduler.
                                    mOnPositionUpdateListener?.onPositionUpdate(it)
                                },
                                {
                                    // Errors are logged and the pipeline is subscribed again
                                    // above, so updates resume on later ticks.
                                    logger.error("Error occurred while processing algorithm: $it")
                                }
                        )

        // When the location's beacons go quiet for three update intervals, the listener hears that
        // the device left the location.
        outOfLocationPositionUpdatesDisposable = this.scannedBeaconsStream
                .checkIfPositionIsInsideOfLocation()
                .checkLocationStateChange()
                .filter { it == LocationStateChange.EXITED }
                .subscribe {
                    // The exit event carries only asset, device and location identifiers, no
                    // coordinates.
                    mOnPositionUpdateListener?.onPositionOutsideLocation(LocalPositionUpdate.OutOfLocationLocalPositionUpdate(
                            assetIdentifier = localAsset.identifier,
                            assetName = localAsset.name,
                            deviceIdentifier = localAsset.deviceIdentifier,
                            deviceType = localAsset.deviceType,
                            locationIdentifier = mLocation.identifier))
                }
    }

    /**
     * Stamps each packet with the time it is received here and pushes it into packetsQueue on the
     * caller's thread.
     */
    override fun onScannedLocationPackets(estimoteLocationPacket: EstimoteLocation) {
        packetsQueue.onNext(estimoteLocationPacket.toScannedBeacon())
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        mOnPositionUpdateListener = onPositionUpdateListener
    }

    /**
     * Disposing the exit subscription removes the last subscriber of the shared field stream,
     * which disconnects it from packetsQueue; the subject itself stays open, so startPositioning
     * can build fresh pipelines later.
     */
    override fun stopPositioning() {
        disposable?.dispose()

        motionDetectorDataSubscriber.unsubscribe()

        rawAlgorithmDisposable?.dispose()
        outOfObstaclesDisposable?.dispose()
        pathResolveDisposable?.dispose()
        inLocationPositionUpdatesDisposable?.dispose()
        outOfLocationPositionUpdatesDisposable?.dispose()

        stepMotionDetector.stop()
    }

    private fun <T : Any, R : Any> Observable<T>.process(
            algorithmName: String,
            resultsSubject: PublishSubject<R>,
            algorithmStream: (Observable<T>) -> Observable<R>
    ): Disposable {
        val processor = AlgorithmStepStreamProcessor(algorithmName, algorithmStream, resultsSubject)
        this
                .observeOn(Schedulers.computation())
                .toFlowable(BackpressureStrategy.LATEST)
                .subscribe(processor)
        return processor
    }

    private fun <T> Observable<T>.process(
            onNextAction: (T) -> Unit
    ): Disposable = this
            .observeOn(Schedulers.computation())
            .subscribe(
                    { onNextAction(it) },
                    {
                        logger.error("Error occurred while processing data stream; cause: $it")
                    },
                    {
                        logger.debug("Stream completed")
                    }
            )

    private fun <T : Any, R : Any> Observable<T>.process(
            algorithmStream: (Observable<T>) -> Observable<R>,
            onNextAction: (R) -> Unit
    ): Disposable = algorithmStream(this)
            .subscribe(
                    { onNextAction(it) },
                    {
                        logger.error("Error occurred while processing data stream; cause: $it")
                    },
                    {
                        logger.debug("Stream completed")
                    }
            )

    /**
     * Uses deviceId as the beacon id, which filterOutBeaconsFromOutsideOfLocation then compares
     * with each location beacon's MAC.
     */
    private fun EstimoteLocation.toScannedBeacon(): ScannedBeacon {
        return ScannedBeacon(
                id = deviceId,
                rssi = rssi,
                channel = channel,
                timestamp = System.currentTimeMillis()
        )
    }

    private fun Beacon.toScannedBeacon(): ScannedBeacon {
        return ScannedBeacon(
                id = macAddress.address,
                rssi = rssi,
                timestamp = System.currentTimeMillis()
        )
    }


    /**
     * Keeps a packet only if some location beacon's MAC equals its id ignoring case, so "AA:BB"
     * matches "aa:bb"; with no beacons in mLocation every packet is dropped.
     */
    private fun Observable<ScannedBeacon>.filterOutBeaconsFromOutsideOfLocation(): Observable<ScannedBeacon> =
            filter { scannedBeacon ->
                mLocation.beacons.any { it.beacon.mac.equals(scannedBeacon.id, true) }
            }

    /**
     * rollingBuffer is given the configured sustain period, buffer gathers its emissions per
     * update interval, and the result is the beacons seen in that interval, keeping the first
     * packet per id. RxJava's timed buffer emits an empty list for an interval with no emissions,
     * which is what lets the exit check see silence.
     */
    private fun Observable<ScannedBeacon>.keepBeaconPacketsBufferedByConfiguredTime(): Observable<List<ScannedBeacon>> {
        return rollingBuffer(
                defaultValue = { HashSet<ScannedBeacon>() },
                period = configFactory.getConfig().beaconSustainTimeSpan,
                timeUnit = configFactory.getConfig().beaconSustainTimeUnit
        )
                .buffer(mPositionUpdateIntervalMillis, TimeUnit.MILLISECONDS)
                .map { beaconsLists -> beaconsLists.flatten().distinctBy { it.id } }
                .doOnNext { logger.debug("Attempting to calculate position based on beacons: ${it.map { it.id }}") }
    }

    /**
     * The mapper receives the full mLocation.beacons list on every tick along with the scanned
     * beacons.
     */
    private fun Observable<List<ScannedBeacon>>.mapToBeaconsWithRssiInLocation() =
            map { mScannedBeaconToLocationBeaconMapper.mapScannedBeaconsToLocationBeacons(it, mLocation.beacons) }

    /**
     * Converts each beacon on its own and keeps the order the mapper returned.
     */
    private fun Observable<List<BeaconWithRssi>>.calculateDistancesFromRssiForEachBeacon(): Observable<List<BeaconWithDistance>> =
            map { it.map { mRssiToDistanceCalculator.calculateDistance(it) } }

    private fun Observable<List<BeaconWithDistance>>.applyHumanWalkFiltering() =
            map { mHumanWalkStatefulDistanceFilter.filter(it) }

    private fun Observable<List<BeaconWithDistance>>.applyDistanceFilterToEachBeacon() =
            map { mBeaconDistanceFilter.filter(it) }

    /**
     * Collapses the beacon list into one position per tick.
     */
    private fun Observable<List<BeaconWithDistance>>.calculateRawPositionFromNearbyBeacons(): Observable<LocationPosition> =
            map { mPositionCalculator.calculatePosition(it) }

    private fun Observable<LocationPosition>.applyJumpRejection(): Observable<LocationPosition> =
            map { mJumpRejectionFilter.filter(it) }

    /**
     * Applied before obstacle handling, so the obstacle filter sees smoothed coordinates.
     */
    private fun Observable<LocationPosition>.applySmoothingFilter(): Observable<LocationPosition> =
            map { mPositionSmoothingFilter.filter(it) }

    /**
     * The raw field holds the smoothed position, not the direct output of the position calculator,
     * so rawPositionX and rawPositionY in the update are smoothed but not yet pushed out of
     * obstacles.
     */
    private fun Observable<LocationPosition>.pushOutOfTheObstacles(): Observable<OutOfObstaclesPosition> {
        return doOnNext { logger.debug("Ensuring position is out of the obstacles...") }
                .map {
                    OutOfObstaclesPosition(
                            raw = it,
                            outOfObstacles = obstacleCollisionDetectorFilter.filter(it)
                    )
                }
    }

    /**
     * Resolves the path from the obstacle-adjusted position and keeps the pair, because the update
     * needs both positions and the path.
     */
    private fun Observable<OutOfObstaclesPosition>.calculatePath(): Observable<Pair<OutOfObstaclesPosition, Path>> {
        return doOnNext { logger.debug("Attempting to calculate path...") }
                .map {
                    it to pathResolver.resolvePath(it.outOfObstacles)
                }
    }

    /**
     * positionX and positionY come from the obstacle-adjusted position, the raw fields and
     * orientation from the smoothed one, and accuracy is always null; each path point becomes one
     * trajectory step in the same order.
     */
    private fun Observable<Pair<OutOfObstaclesPosition, Path>>.buildPositionUpdateData(): Observable<LocalPositionUpdate.InLocationLocalPositionUpdate> {
        return map {
            LocalPositionUpdate.InLocationLocalPositionUpdate(
                    assetName = localAsset.name,
                    assetIdentifier = localAsset.identifier,
                    deviceIdentifier = localAsset.deviceIdentifier,
                    deviceType = localAsset.deviceType,
                    locationIdentifier = mLocation.identifier,
                    positionX = it.first.outOfObstacles.x,
                    positionY = it.first.outOfObstacles.y,
                    rawPositionX = it.first.raw.x,
                    rawPositionY = it.first.raw.y,
                    orientation = it.first.raw.orientation,
                    accuracy = null,
                    trajectory = it.second.points.map { it.toTrajectoryStep() }
            )
        }
    }

    private fun Observable<List<BeaconWithDistance>>.sortBeaconsByDistance(): Observable<List<BeaconWithDistance>> =
            map { it.sortedBy { it.distance } }

    /**
     * Groups three consecutive interval lists with no overlap, so the state is decided once per
     * three intervals. Example: [a], [], [] gives INSIDE; [], [], [] gives OUTSIDE.
     */
    private fun Observable<List<ScannedBeacon>>.checkIfPositionIsInsideOfLocation(): Observable<LocationState> {
        return buffer(3)
                .map { it.flatten() }
                .map {
                    if (it.isEmpty()) {
                        LocationState.OUTSIDE
                    } else {
                        LocationState.INSIDE
                    }
                }
    }

    /**
     * distinctUntilChanged passes the first state and then only changes, so a run of OUTSIDE
     * groups reports one exit. Because the first state always passes, three silent intervals at
     * start emit EXITED without an earlier ENTERED.
     */
    private fun Observable<LocationState>.checkLocationStateChange(): Observable<LocationStateChange> {
        return distinctUntilChanged()
                .map {
                    if (it == LocationState.INSIDE) {
                        LocationStateChange.ENTERED
                    } else {
                        LocationStateChange.EXITED
                    }
                }
    }

    /**
     * Keeps only the x and y of each path point.
     */
    private fun LocationPosition.toTrajectoryStep() = CartesianCoordinate(x, y)

    /**
     * Carries the smoothed position and its obstacle-adjusted version together through path
     * resolution into buildPositionUpdateData.
     */
    private class OutOfObstaclesPosition(
            val raw: LocationPosition,
            val outOfObstacles: LocationPosition
    )

}
