/*
 * Turns Estimote Location packets from a scanner into indoor position updates and "left the
 * location" events using a chain of Rx streams. Each packet is pushed into a subject, kept only if
 * its beacon belongs to this location, held in a rolling time window and batched once per update
 * interval. That shared batch feeds two consumers: the position pipeline and an inside/outside
 * detector. In the position pipeline, RSSI becomes distance, then filtered distances, a raw
 * position, jump rejection, smoothing, obstacle push-out, an A* path from the previous position,
 * and finally an update for the listener. Each stage publishes into a PublishSubject that the next
 * stage subscribes to, so nothing flows until startPositioning wires them, and stopPositioning
 * disposes them all.
 */
package com.estimote.indoorsdk.algorithm

import com.estimote.android_ketchup.rx_goodness.rollingBuffer
import com.estimote.indoorsdk.internals.algorithm.distance.RssiToDistanceCalculator
import com.estimote.indoorsdk.internals.algorithm.filter.DistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.HumanWalkStatefulDistanceFilter
import com.estimote.indoorsdk.internals.algorithm.filter.ScannedBeaconToLocationBeaconMapper
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithDistance
import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.internals.algorithm.model.ScannedBeacon
import com.estimote.indoorsdk.algorithm.position.ExponentialPositionFilter
import com.estimote.indoorsdk.algorithm.position.JumpRejectionFilter
import com.estimote.indoorsdk.algorithm.position.ObstacleCollisionDetectorFilter
import com.estimote.indoorsdk.algorithm.position.PositionCalculator
import com.estimote.indoorsdk.internals.algorithm.sensor.MotionDetector
import com.estimote.indoorsdk.internals.algorithm.sensor.StepMotionDetectorSubscriber
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.common.config.ConfigFactory
import com.estimote.indoorsdk.common.state.LocationState
import com.estimote.indoorsdk.common.state.LocationStateChange
import com.estimote.indoorsdk.common.threading.SchedulerProvider
import com.estimote.indoorsdk.api.CartesianCoordinate
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.indoorsdk.paths.AStarPathResolver
import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.internal_plugins_api.scanning.Beacon
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.wafel.skald.api.createLogger

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

/**
 * mPositionUpdateIntervalMillis sets how often a beacon batch, and therefore at most one position,
 * is produced.
 */
internal class EstimoteIndoorLocationManager @Inject constructor(
    private val mLocation: Location,
    private val localAsset: EstimoteAsset,
    private val mPositionUpdateIntervalMillis: Long,
    private val motionDetectorDataSubscriber: StepMotionDetectorSubscriber,
    private val mScannedBeaconToLocationBeaconMapper: ScannedBeaconToLocationBeaconMapper,
    private val mRssiToDistanceCalculator: RssiToDistanceCalculator,
    private val mHumanWalkStatefulDistanceFilter: HumanWalkStatefulDistanceFilter,
    private val mBeaconDistanceFilter: DistanceFilter,
    private val mPositionCalculator: PositionCalculator,
    private val mJumpRejectionFilter: JumpRejectionFilter,
    private val mPositionSmoothingFilter: ExponentialPositionFilter,
    private val mSchedulers: SchedulerProvider,
    private val configFactory: ConfigFactory,
    private val legacy_logger: IndoorLogger,
    private val stepMotionDetector: MotionDetector,
    private val obstacleCollisionDetectorFilter: ObstacleCollisionDetectorFilter,
    private val aStarPathResolver: AStarPathResolver
) : IndoorLocationManager {

    private val logger = createLogger(javaClass)

    /**
     * Updates produced while no listener is set are dropped, because of the safe calls at the
     * delivery points.
     */
    private var mOnPositionUpdateListener: OnPositionUpdateListener? = null

    /**
     * Entry point of every stage. Being a PublishSubject, it drops packets pushed before the first
     * subscription in startPositioning.
     */
    private val packetsQueue = PublishSubject.create<ScannedBeacon>()
    /**
     * Links between stages: one stage's processor publishes into a subject here and the next stage
     * subscribes to it.
     */
    private val rawPositionsStream = PublishSubject.create<LocationPosition>()
    private val outOfObstaclesPositionStream = PublishSubject.create<OutOfObstaclesPosition>()
    private val inLocationPositionUpdatesStream =
        PublishSubject.create<LocalPositionUpdate.InLocationLocalPositionUpdate>()

    /**
     * Built once, when the manager is constructed. share() lets the position pipeline and the
     * location-state check use one upstream subscription and one rolling buffer, instead of one
     * each.
     */
    private val scannedBeaconsStream =
        packetsQueue
            .filterOutBeaconsFromOutsideOfLocation()
            .keepBeaconPacketsBufferedByConfiguredTime()
            .share()

    /**
     * All of these stay null until startPositioning assigns them.
     */
    private var rawAlgorithmDisposable: Disposable? = null
    private var outOfObstaclesDisposable: Disposable? = null
    private var pathResolveDisposable: Disposable? = null
    private var inLocationPositionUpdatesDisposable: Disposable? = null
    private var outOfLocationPositionUpdatesDisposable: Disposable? = null

    override fun onScannedLocationPackets(estimoteLocationPacket: EstimoteLocation) {
        // The timestamp is set at receipt time inside toScannedBeacon, not taken from the packet.
        packetsQueue.onNext(estimoteLocationPacket.toScannedBeacon())
    }

    override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) {
        mOnPositionUpdateListener = onPositionUpdateListener
    }

    /**
     * The chained stages are subscribed one after another in this call, so the whole chain is
     * connected before it returns.
     */
    override fun startPositioning() {
        motionDetectorDataSubscriber.subscribe()
        stepMotionDetector.start()
        rawAlgorithmDisposable = scannedBeaconsStream
            .process("raw-position-calculation", rawPositionsStream) {
                this
                    .mapToBeaconsWithRssiInLocation()
                    .calculateDistancesFromRssiForEachBeacon()
                    .applyDistanceFilterToEachBeacon()
                    .applyHumanWalkFiltering()
                    .sortBeaconsByDistance()
                    .filter { it.isNotEmpty() }
                    .calculateRawPositionFromNearbyBeacons()
                    .applyJumpRejection()
                    .applySmoothingFilter()
            }
        // Keeps the raw position beside its obstacle-free version, because the final update
        // reports both.
        outOfObstaclesDisposable = rawPositionsStream.process(
            "collision-detection",
            outOfObstaclesPositionStream
        ) {
            pushOutOfTheObstacles()
        }
        // Pairs every position with the one before it, so a path can be resolved between them
        pathResolveDisposable = outOfObstaclesPositionStream
            .buffer(2, 1)
            .process("path-resolving", inLocationPositionUpdatesStream) {
                // The first position alone produces no update; a path and an update appear once a
                // second position arrives.
                calculatePath()
                    .buildPositionUpdateData()
            }
        // The listener is called on an Rx computation thread, not on the thread that calls
        // onScannedLocationPackets.
        inLocationPositionUpdatesDisposable = inLocationPositionUpdatesStream.process { positionUpdate ->
            logger.debug("Got new position data: $positionUpdate")
            mOnPositionUpdateListener?.onPositionUpdate(positionUpdate)
        }
        // This consumer has no observeOn, so it runs on whichever thread emits the shared beacon
        // batches. Only EXITED reaches the listener; ENTERED is ignored.
        outOfLocationPositionUpdatesDisposable = scannedBeaconsStream.process(
            {
                checkIfPositionIsInsideOfLocation()
                    .checkLocationStateChange()
            }
        ) {
            if (it == LocationStateChange.EXITED) {
                mOnPositionUpdateListener?.onPositionOutsideLocation(LocalPositionUpdate.OutOfLocationLocalPositionUpdate(
                        assetName = localAsset.name,
                        assetIdentifier = localAsset.identifier,
                        deviceIdentifier = localAsset.deviceIdentifier,
                        deviceType = localAsset.deviceType,
                        locationIdentifier = mLocation.identifier))
            }
        }
    }

    /**
     * Subjects are disposed, not completed, so startPositioning can wire the same subjects again
     * later.
     */
    override fun stopPositioning() {
        motionDetectorDataSubscriber.unsubscribe()
        rawAlgorithmDisposable?.dispose()
        outOfObstaclesDisposable?.dispose()
        pathResolveDisposable?.dispose()
        inLocationPositionUpdatesDisposable?.dispose()
        outOfLocationPositionUpdatesDisposable?.dispose()
        stepMotionDetector.stop()
    }

    /**
     * Switches to the computation scheduler and converts to a Flowable with LATEST backpressure.
     * If a stage falls behind, only the newest pending item is kept and the ones before it are
     * dropped. The processor is both the subscriber and the Disposable returned to the caller.
     */
    private fun<T : Any, R : Any>Observable<T>.process(algorithmName: String, resultsSubject: PublishSubject<R>, algorithmStream: Observable<T>.() -> Observable<R>): Disposable {
        val streamProcessor = AlgorithmStepStreamProcessor(algorithmName, algorithmStream, resultsSubject)
        observeOn(Schedulers.computation())
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(streamProcessor)
        return streamProcessor
    }

    /**
     * An error is logged and, following Rx rules, ends this subscription, so no further updates
     * reach the listener until positioning is restarted.
     */
    private fun<T>Observable<T>.process(onNextAction: (T) -> Unit): Disposable =
        observeOn(Schedulers.computation())
            .subscribe(onNextAction,
                { logger.error("Error occurred while processing data stream; cause: $it") },
                { logger.debug("Stream completed") }
            )

    /**
     * Applies the transform and subscribes on the caller's thread, without a scheduler switch or
     * backpressure.
     */
    private fun<T, R>Observable<T>.process(algorithmStream: Observable<T>.() -> Observable<R>,
                                           onNextAction: (R) -> Unit): Disposable =
        this.algorithmStream()
            .subscribe(onNextAction,
                { logger.error("Error occurred while processing data stream; cause: $it") },
                { logger.debug("Stream completed") }
            )

    /**
     * Uses the packet's deviceId as the id and keeps the radio channel.
     */
    private fun EstimoteLocation.toScannedBeacon(): ScannedBeacon = ScannedBeacon(
        id = deviceId,
        rssi = rssi,
        timestamp = System.currentTimeMillis(),
        channel = channel)

    /**
     * Uses the MAC address string as the id and sets no channel.
     */
    private fun Beacon.toScannedBeacon(): ScannedBeacon = ScannedBeacon(
        id = macAddress.address,
        rssi = rssi,
        timestamp = System.currentTimeMillis())

    /**
     * A packet passes if its id equals any location beacon's MAC, ignoring case; this is a linear
     * scan per packet.
     */
    private fun Observable<ScannedBeacon>.filterOutBeaconsFromOutsideOfLocation() =
        filter { scannedBeacon ->
            mLocation.beacons.any { beaconData ->
                beaconData.beacon.mac.equals(scannedBeacon.id, ignoreCase = true)
            }
        }

    /**
     * The config is read once, when the stream is built, so later config changes do not reach it.
     * Every interval, the rolling-buffer emissions are flattened and deduplicated by id, keeping
     * the first one seen. For example, buckets {A(-70), B} then {A(-68), C} give [A(-70), B, C].
     * An interval with no emissions yields an empty list.
     */
    private fun Observable<ScannedBeacon>.keepBeaconPacketsBufferedByConfiguredTime(): Observable<List<ScannedBeacon>> =
        rollingBuffer(
            configFactory.getConfig().beaconSustainTimeSpan,
            configFactory.getConfig().beaconSustainTimeUnit) { hashSetOf<ScannedBeacon>() }
            .buffer(mPositionUpdateIntervalMillis, TimeUnit.MILLISECONDS)
            .map { beaconsBuckets -> beaconsBuckets.flatten().distinctBy { it.id } }
            .doOnNext {
                logger.debug("Attempting to calculate position based on beacons: ${it.map { it.id }}")
            }

    /**
     * Pairs each scanned beacon with its location beacon data through the mapper.
     */
    private fun Observable<List<ScannedBeacon>>.mapToBeaconsWithRssiInLocation(): Observable<List<BeaconWithRssi>> =
        map { scannedBeacons ->
            mScannedBeaconToLocationBeaconMapper.mapScannedBeaconsToLocationBeacons(
                scannedBeacons,
                mLocation.beacons
        ) }

    /**
     * Each beacon is converted separately; the list length and order are whatever the calculator
     * returns per element.
     */
    private fun Observable<List<BeaconWithRssi>>.calculateDistancesFromRssiForEachBeacon()
        : Observable<List<BeaconWithDistance>> =
        map { beaconsWithRssi ->
            beaconsWithRssi.map { beacon -> mRssiToDistanceCalculator.calculateDistance(beacon) }
        }

    /**
     * The filter is stateful, so its output depends on earlier batches, and it must see batches in
     * order.
     */
    private fun Observable<List<BeaconWithDistance>>.applyHumanWalkFiltering(): Observable<List<BeaconWithDistance>> =
        map { beaconsWithDistances -> mHumanWalkStatefulDistanceFilter.filter(beaconsWithDistances) }

    /**
     * In the pipeline this filter runs before the human-walk filter, which is the reverse of the
     * order declared here.
     */
    private fun Observable<List<BeaconWithDistance>>.applyDistanceFilterToEachBeacon()
        : Observable<List<BeaconWithDistance>> =
        map { beaconsWithDistances -> mBeaconDistanceFilter.filter(beaconsWithDistances) }

    /**
     * Receives a non-empty list sorted nearest first.
     */
    private fun Observable<List<BeaconWithDistance>>.calculateRawPositionFromNearbyBeacons()
        : Observable<LocationPosition> =
        map { beaconsWithDistances -> mPositionCalculator.calculatePosition(beaconsWithDistances) }

    /**
     * Works on the raw position, before smoothing.
     */
    private fun Observable<LocationPosition>.applyJumpRejection()
        : Observable<LocationPosition> =
        map { position -> mJumpRejectionFilter.filter(position) }

    private fun Observable<LocationPosition>.applySmoothingFilter()
        : Observable<LocationPosition> =
        map { position -> mPositionSmoothingFilter.filter(position) }

    /**
     * Keeps the raw position beside the corrected one. The update reports corrected
     * positionX/positionY, raw rawPositionX/rawPositionY, and orientation taken from the raw position.
     */
    private class OutOfObstaclesPosition(val raw: LocationPosition, val outOfObstacles: LocationPosition)

    /**
     * Only the outOfObstacles half is changed by the filter; raw is passed through untouched.
     */
    private fun Observable<LocationPosition>.pushOutOfTheObstacles(): Observable<OutOfObstaclesPosition> =
        doOnNext {
            logger.debug("Ensuring position is out of the obstacles...")
        }.map { rawPosition ->
            OutOfObstaclesPosition(
                raw = rawPosition,
                outOfObstacles = obstacleCollisionDetectorFilter.filter(rawPosition)
            )
        }

    /**
     * Each list holds two items, oldest first, so destructuring gives (previous, current). The
     * path runs between their obstacle-free positions.
     */
    private fun Observable<List<OutOfObstaclesPosition>>.calculatePath(): Observable<Pair<OutOfObstaclesPosition, Path>> =
        doOnNext {
            logger.debug("Attempting to calculate path...")
        }.map { (previousOutOfObstaclesPosition, currentOutOfObstaclesPosition)
            ->
            Pair(
                currentOutOfObstaclesPosition,
                aStarPathResolver.resolvePath(
                    previousOutOfObstaclesPosition.outOfObstacles,
                    currentOutOfObstaclesPosition.outOfObstacles
                )
            )
        }

    /**
     * Accuracy is always null here, and orientation comes from the raw position rather than the
     * corrected one.
     */
    private fun Observable<Pair<OutOfObstaclesPosition, Path>>.buildPositionUpdateData(): Observable<LocalPositionUpdate.InLocationLocalPositionUpdate> =
        map { (outOfObstaclesPosition, path) ->
            LocalPositionUpdate.InLocationLocalPositionUpdate(
                assetName = localAsset.name,
                assetIdentifier = localAsset.identifier,
                deviceIdentifier = localAsset.deviceIdentifier,
                deviceType = localAsset.deviceType,
                locationIdentifier = mLocation.identifier,
                positionX = outOfObstaclesPosition.outOfObstacles.x,
                positionY = outOfObstaclesPosition.outOfObstacles.y,
                rawPositionX = outOfObstaclesPosition.raw.x,
                rawPositionY = outOfObstaclesPosition.raw.y,
                orientation = outOfObstaclesPosition.raw.orientation,
                accuracy = null,
                trajectory = path.points.map { it.toTrajectoryStep() }
            )
        }

    /**
     * sortedBy is stable, so beacons at equal distance keep their earlier relative order.
     */
    private fun Observable<List<BeaconWithDistance>>.sortBeaconsByDistance()
        : Observable<List<BeaconWithDistance>> =
        map { beacons ->
            beacons.sortedBy { beacon -> beacon.distance }
        }

    // The position counts as outside only when three consecutive scan windows saw no beacon of this location
    private fun Observable<List<ScannedBeacon>>.checkIfPositionIsInsideOfLocation(): Observable<LocationState> =
            buffer(3)
                    .map { it.flatten() }
                    .map { if (it.isEmpty()) LocationState.OUTSIDE else LocationState.INSIDE }

    /**
     * distinctUntilChanged always passes the first state. If the first three windows are empty,
     * EXITED is reported without any earlier ENTERED. For example, with a 1000 ms interval, a
     * state is decided every 3 s and reported only when it flips.
     */
    private fun Observable<LocationState>.checkLocationStateChange(): Observable<LocationStateChange> =
            distinctUntilChanged()
                    .map { if (it == LocationState.INSIDE) LocationStateChange.ENTERED else LocationStateChange.EXITED }

    /**
     * Drops orientation, keeping only x and y for trajectory points.
     */
    private fun LocationPosition.toTrajectoryStep() = CartesianCoordinate(x, y)
}
