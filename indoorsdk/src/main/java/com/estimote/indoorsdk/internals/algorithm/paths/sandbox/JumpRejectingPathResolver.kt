package com.estimote.indoorsdk.internals.algorithm.paths.sandbox

import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.algorithm.paths.PathCalculator
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.wafel.skald.api.createLogger
import kotlin.math.sqrt

/**
 * Holds back updates that jump away from the last reported position until enough agreeing updates
 * build up.
 */
internal class JumpRejectingPathResolver(private val pathCalculator: PathCalculator): PathResolver {

    private data class ProbablePosition(
            val probability: Double,
            val position: LocationPosition
    )

    private data class Vector(
            val x: Double,
            val y: Double,
            val z: Double
    ) {
        /**
         * Computing this lazily is enough because the fields never change after construction.
         */
        val module: Double by lazy {
            sqrt(x*x + y*y + z*z)
        }
    }

    private val logger = createLogger(this::class.java)

    private var lastReportedPosition: ProbablePosition? = null
    private var probabilityVectors: List<Vector> = emptyList()

    override fun resolvePath(position: LocationPosition): Path {
        return if (lastReportedPosition == null) {
            // First position update received - return a path with no details
            pathCalculator.calculatePath(position, position).also {
                // Starting at 0.5 means the next update is accepted at once if its path cost is at
                // most 6, since that gives a probability of at least 0.5.
                lastReportedPosition = ProbablePosition(0.5, position)
            }
        } else {
            processPositionUpdate(position)
        }
    }

    /**
     * Logic goes as follows:
     * 1. Calculate path from last reported position (and its known probability) to the new
     * position and turn the path's total cost into a probability: the longer the path,
     * the lower the probability.
     * 2. Translate the update to a probability vector scaled by that probability and add it to
     * the collected vectors. The direction of the vector is either (0,0,1) if we're seeing the
     * same position again or a unit vector pointing to the new position.
     * 3.A. If the length of the sum of all vectors is at least the probability of the last reported
     * position, the new position becomes the last reported position with the probability equal
     * to the length of the vectors sum, and the collected vectors are cleared.
     * 3.B. Otherwise the last reported position's probability is decreased by a constant factor
     * and a single point "path" is returned.
     */
    private fun processPositionUpdate(positionUpdate: LocationPosition): Path {
        logger.debug("---------------------- Attempting to resolve position update: $positionUpdate -----------------------")

        val path = pathCalculator.calculatePath(lastReportedPosition!!.position, positionUpdate)
        logger.debug("Calculated Path: $path")

        val probability = toProbability(path)
        logger.debug("Calculated probability: $probability")

        toRelativeupdateVector(positionUpdate).let { vector ->
            vector.normalized().let { Vector(it.x * probability, it.y * probability, it.z * probability) }.also {
                probabilityVectors = probabilityVectors + it
            }
        }
        logger.debug("Probability Vectors: $probabilityVectors")

        // Never empty here because a vector was just appended, so reduce cannot throw.
        val probabilityVectorSum = probabilityVectors.reduce { sum, element ->
            sum + element
        }
        logger.debug("Probability sum: $probabilityVectorSum")
        // For example, with a last probability of 0.5, an update whose path costs 7 gives 0.25 and
        // is rejected. The same update again sums to 0.5 against the decayed 0.4 and is accepted.
        if (probabilityVectorSum.module >= lastReportedPosition!!.probability) {
            lastReportedPosition = ProbablePosition(probabilityVectorSum.module, positionUpdate)
            logger.debug("POSITION_UPDATE: Got new reported position: $lastReportedPosition")
            // The collected vectors are relative to the old reported position, so they are dropped
            // once it moves.
            probabilityVectors = emptyList()
            return path
        } else {
            logger.warn("POSITION_UPDATE: New Position update not probable enough; Staying in previous place")
            lastReportedPosition = ProbablePosition(
                    position = lastReportedPosition!!.position,
                    probability = lastReportedPosition!!.probability * 0.8
            )
            return lastReportedPosition!!.asSingleStepPath()
        }
    }

    private fun toProbability(path: Path) =
        when (path.totalCost) {
            in 0.0 .. 4.0 -> 1.0
            in 4.0 .. 6.0 -> 0.5
            else -> 0.25
        }

    private fun toRelativeupdateVector(position: LocationPosition): Vector =
        if (position == lastReportedPosition!!.position) {
            // This vector is vertical, so a repeat neither cancels nor reinforces horizontal
            // moves. It adds length in quadrature: 0.25 and 0.25 sum to about 0.35.
            Vector(0.0, 0.0, 1.0)
        } else {
            // Unequal positions with the same x and y give a zero vector, which adds nothing after
            // normalization.
            Vector(position.x - lastReportedPosition!!.position.x,
                    position.y - lastReportedPosition!!.position.y,
                    0.0)
        }

    private fun ProbablePosition.asSingleStepPath() =
        Path(listOf(position), 0.0, 0.0)

    private operator fun Vector.plus(other: Vector) =
        Vector(this.x + other.x, this.y + other.y, this.z + other.z)

    // Returns a unit-length vector, or this vector if its length is zero
    private fun Vector.normalized() =
        if (module > 0) Vector(x / module, y / module, z / module) else this
}
