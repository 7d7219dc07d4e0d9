/*
 * Checks that one local position update, fed through fake positioning-manager and reporter
 * objects, comes out of the asset event stream as a geographic update about 100 metres north of
 * the location's reference point.
 */
package com.estimote.indoorsdk.internals.providers.local

import com.estimote.indoorsdk.api.AssetPositionUpdate
import com.estimote.indoorsdk.internals.algorithm.OnPositionUpdateListener
import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.estimote.indoorsdk.internals.models.LocalPositionUpdate
import com.estimote.indoorsdk.internals.providers.PositionReporter
import io.reactivex.Completable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** This phone's own positions, turned into the latitude and longitude that the map shows. */
@RunWith(RobolectricTestRunner::class)
class LocalIndoorEventUpdateSourceTest {

    @Test
    fun aPositionHundredMetresNorthOfTheOriginLiesHundredMetresNorth() {
        val manager = object : ScanningIndoorLocationManager {
            lateinit var listener: OnPositionUpdateListener
            override fun setOnPositionUpdateListener(onPositionUpdateListener: OnPositionUpdateListener) { listener = onPositionUpdateListener }
            // Emits at once, on the calling thread, and reads the lateinit listener, which throws
            // UninitializedPropertyAccessException unless setOnPositionUpdateListener ran first.
            override fun startPositioning() = listener.onPositionUpdate(LocalPositionUpdate.InLocationLocalPositionUpdate(
                    "phone", null, "device", "phone", "nyc", 0.0, 100.0, 0.0, 100.0, null, null, emptyList()))
            override fun stopPositioning() {}
        }
        val reporter = object : PositionReporter {
            // Completes at once, so reporting never fails the stream.
            override fun report(positionUpdate: LocalPositionUpdate) = Completable.complete()
        }
        val location = EstimoteIndoorLocation("nyc", "New York", 0.0, 40.7, -74.0, "", "", emptyList(), emptyList(), emptyList(), emptyList())

        val update = LocalIndoorEventUpdateSource(manager, reporter, location).assetsPositionsEventStream().blockingFirst()
                as AssetPositionUpdate.InLocationAssetPositionUpdate

        // 111030 metres per degree turns the latitude offset back into metres: 100 m is about
        // 0.0009007 degrees, and the 1 m tolerance admits any per-degree figure within about 1% of
        // this one.
        assertEquals(100.0, (update.latitude - 40.7) * 111_030.0, 1.0)
        assertEquals(-74.0, update.longitude, 1e-9)
    }
}
