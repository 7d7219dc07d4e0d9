/*
 * Runs the indoor SDK end to end under Robolectric against a cloud object started from a JSON
 * fixture. Setup builds a presenter that draws onto a GoogleMap and starts tracking this device as
 * courier-anna with scripted packets. A second HTTP client then reports the forklift's position.
 * Each test waits with awaitMainLooper until the map's markers, ground overlays and GeoJSON layers
 * settle, and compares marker positions with the asset_position events the cloud recorded. Markers
 * are found by title, which is the display name in profiles, so lookups depend on profiles and
 * profileSource staying in step.
 */
package com.estimote.indoorsdk.google_maps_renderer

import android.os.Looper
import com.estimote.cloud_stand_in.CloudStandIn
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.AssetProfileDataAttributeName.Companion.DISPLAY_NAME
import com.estimote.indoorsdk.api.AssetProfileDataAttributeName.Companion.FIRST_NAME
import com.estimote.indoorsdk.api.EstimoteAssetProfileDataSource
import com.estimote.indoorsdk.api.EstimoteIndoorLocationPresenter
import com.estimote.indoorsdk.api.EstimoteIndoorSDK
import com.estimote.indoorsdk.api.TrackingHandler
import com.estimote.indoorsdk.api.locatonWithIdentifier
import com.estimote.indoorsdk.api.theme.DefaultEstimoteIndoorRendererTheme
import com.estimote.indoorsdk.api.theme.IndoorPresenterStyleResolverFactory
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.internal_plugins_api.scanning.EstimoteLocation
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.PicassoProvider
import io.reactivex.Observable
import okhttp3.Credentials
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.cos

/**
 * An app shows the office on a map while this phone tracks itself as Anna, near the south-west
 * anchor, and a forklift reports its positions to the cloud from a device of its own.
 */
@RunWith(RobolectricTestRunner::class)
class ShowPositionsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so each test gets its own cloud. stopAll stops it.
     */
    private val cloud = CloudStandIn(0, File(javaClass.getResource("/cloud/data.json")!!.toURI()), 30.0).start()
    private val sdk = EstimoteIndoorSDK.create(context, "stand-in-app", "stand-in-token", cloud.baseUrl)
    private val map = GoogleMap()
    private val theme = DefaultEstimoteIndoorRendererTheme(context)
    /**
     * The forklift's only "Anna" is in an attribute marked searchable = false, which the filtering
     * test relies on to hide the forklift.
     */
    private val profiles = mapOf(
            "courier-anna" to AssetProfileData("courier-anna", listOf(DISPLAY_NAME.withValue("Courier Anna"), FIRST_NAME.withValue("Anna"))),
            "forklift-1" to AssetProfileData("forklift-1", listOf(DISPLAY_NAME.withValue("Forklift 1"),
                    EstimoteAssetProfileDataSource.AssetProfileAttribute("driver", "Anna", searchable = false))))
    /**
     * An identifier missing from profiles goes to onDataNotFound, so that asset gets no profile.
     */
    private val profileSource = object : EstimoteAssetProfileDataSource {
        override fun getAssetProfileData(assetIdentifier: String, onDataReady: (AssetProfileData) -> Unit, onDataNotFound: () -> Unit) =
                profiles[assetIdentifier]?.let(onDataReady) ?: onDataNotFound()
    }
    private val anchors = listOf("a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1a1", "b2b2b2b2b2b2b2b2b2b2b2b2b2b2b2b2",
            "c3c3c3c3c3c3c3c3c3c3c3c3c3c3c3c3", "d4d4d4d4d4d4d4d4d4d4d4d4d4d4d4d4")
    /**
     * Every 100 ms this emits one packet per anchor. Only the first anchor is sent at -50 and the
     * rest at -90, so the strongest signal places Anna near that anchor. The interval never
     * completes.
     */
    private val packets = object : LocationPacketsSteamProvider {
        override fun buildLocationPacketStream(): Observable<EstimoteLocation> =
                Observable.interval(100, TimeUnit.MILLISECONDS)
                        .flatMapIterable { anchors.map { EstimoteLocation(it, if (it == anchors[0]) -50 else -90, 37) } }
    }
    private val http = OkHttpClient()
    private var clicked: AssetProfileData? = null
    private var zoneClicked: String? = null
    /**
     * Captured in setup before tracking starts, because once Anna joins, the zone switches to its
     * occupied fill.
     */
    private var zoneDrawnBeforeAnyoneEntered = false
    private lateinit var tracking: TrackingHandler
    private lateinit var presenter: EstimoteIndoorLocationPresenter

    @Before
    fun showPositionsWhileTracking() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // Errors reaching the presenter are rethrown as AssertionError, so any SDK error fails the
        // test.
        presenter = sdk.showPositions()
                .where(locatonWithIdentifier("office"))
                .withAssetDataSource(profileSource)
                .withOnAssetClickedListener { clicked = it }
                .withOnZoneClickedListener { zoneClicked = it }
                .withStyleResolver(IndoorPresenterStyleResolverFactory().buildDefaultFromTheme(theme))
                .withErrorHandler { throw AssertionError(it) }
                .build(GoogleMapsEstimoteIndoorRenderer(map, context))
        presenter.start()
        presenter.showObstacles()
        // Waits for the zone in its not-occupied style while no asset has joined yet.
        awaitMainLooper { polygonFilled(theme.zoneNotOccupiedStyle.fillColorARGB) }
        zoneDrawnBeforeAnyoneEntered = polygonFilled(theme.zoneNotOccupiedStyle.fillColorARGB)

        tracking = sdk.trackPosition()
                .where(locatonWithIdentifier("office"))
                .trackAs("courier-anna")
                .withPositionUpdateInterval(600)
                .withLocationPacketsProvider(packets)
                .withErrorHandler { throw AssertionError(it) }
                .start()
        awaitMainLooper { cloud.requests.count { it.path == "join_location" && it.status == 200 } >= 2 }

        // The forklift reports only after tracking has joined. Setup then blocks until both
        // markers exist, so every test starts with them on the map.
        forkliftReports(1.5, 1.5)
        awaitMainLooper { marker("courier-anna") != null && marker("forklift-1") != null }
    }

    @After
    fun stopAll() {
        // Stops the presenter, then tracking, then the cloud.
        presenter.stop()
        tracking.stopTracking()
        cloud.stop()
    }

    @Test
    fun theMapHoldsTheFloorPlanTheZoneAndObstacleAndAMarkerForEachAssetWhereItWasReported() {
        // The floor plan, occupied zone and Anna's marker arrive asynchronously, so all three are
        // awaited before any assertion.
        awaitMainLooper { map.groundOverlays.isNotEmpty() && polygonFilled(theme.zoneOccupiedStyle.fillColorARGB) && isWhereReported("courier-anna") }

        val overlay = map.groundOverlays.single()
        assertEquals(320, overlay.image!!.bitmap.width)
        val bounds = overlay.bounds!!
        // from the office's south-west corner, 6 m north and 8 m east (metres per degree at its latitude)
        assertEquals(LatLng(52.2297, 21.0122), bounds.southwest)
        assertEquals(6.0, (bounds.northeast.latitude - bounds.southwest.latitude) * 111_250, 0.1)
        // For example, cos(52.2297°) ≈ 0.6125, so 8 m spans about 8 / (111_320 × 0.6125) ≈
        // 0.000117 degrees of longitude.
        assertEquals(8.0, (bounds.northeast.longitude - bounds.southwest.longitude) * 111_320 * cos(Math.toRadians(52.2297)), 0.1)
        assertTrue("the zone, occupied", polygonFilled(theme.zoneOccupiedStyle.fillColorARGB))
        assertTrue("the desk", polygonFilled(theme.obstacleVisibleStyle.fillColorARGB))
        assertTrue(isWhereReported("courier-anna"))
        assertTrue(isWhereReported("forklift-1"))
        assertTrue(marker("courier-anna")!!.isVisible && marker("forklift-1")!!.isVisible)
    }

    @Test
    fun aFloorPlanThatFailsToLoadIsLeftOutWithoutAnUncaughtError() {
        // Points the floor plan at a path the cloud cannot serve, so the image load fails.
        val text = File(javaClass.getResource("/cloud/data.json")!!.toURI()).readText().replace("/files/floor.png", "/files/missing.png")
        val data = File.createTempFile("data", ".json").apply { writeText(text); deleteOnExit() }
        val otherCloud = CloudStandIn(0, data, 30.0).start()
        val otherMap = GoogleMap()
        var uncaught: Throwable? = null
        // Records anything that escapes to this thread. The wait below ends early only if
        // something arrives, otherwise it runs the full 3 s.
        Thread.currentThread().setUncaughtExceptionHandler { _, cause -> uncaught = cause }

        val otherPresenter = EstimoteIndoorSDK.create(context, "stand-in-app", "stand-in-token", otherCloud.baseUrl).showPositions()
                .where(locatonWithIdentifier("office"))
                .withErrorHandler { throw AssertionError(it) }
                .build(GoogleMapsEstimoteIndoorRenderer(otherMap, context))
        otherPresenter.start()
        awaitMainLooper(3_000) { uncaught != null }
        otherPresenter.stop()
        otherCloud.stop()
        // Resets the handler so later tests on this thread are unaffected.
        Thread.currentThread().uncaughtExceptionHandler = null

        assertEquals(null, uncaught)
        assertTrue(otherMap.groundOverlays.isEmpty())
        // Shows the image was requested, so the empty overlay list comes from a failed load, not
        // from no attempt.
        assertTrue(otherCloud.requests.any { it.path == "/files/missing.png" })
    }

    @Test
    fun aClickOnAMarkerHandsTheAppThatAssetsProfile() {
        map.clickMarker(marker("forklift-1")!!)

        // The listener must receive the very profile the data source supplied for the clicked
        // marker's asset.
        assertEquals(profiles["forklift-1"], clicked)
    }

    @Test
    fun everyZoneIsDrawnBeforeAnyoneEntersItAndATapOnItReachesTheApp() {
        assertTrue(zoneDrawnBeforeAnyoneEntered)

        val zoneStyles = listOf(theme.zoneOccupiedStyle, theme.zoneNotOccupiedStyle).map { it.fillColorARGB }
        // Picks the one layer filled in either zone style, so the tap works whether the zone is
        // occupied at that moment or not.
        map.clickPolygon(map.geoJsonLayers.single { it.defaultPolygonStyle.fillColor in zoneStyles }.features.single())

        assertEquals("meeting-room", zoneClicked)
    }

    @Test
    fun filteringByAProfileAttributeThatIsSearchableHidesTheAssetsThatDoNotMatchUntilCleared() {
        // "Anna" matches courier-anna's FIRST_NAME. The forklift has it only in its non-searchable
        // driver attribute, so its marker should hide.
        presenter.filterAssetsByProfileAttribute("Anna")
        awaitMainLooper { !marker("forklift-1")!!.isVisible }

        assertTrue(marker("courier-anna")!!.isVisible)
        assertFalse(marker("forklift-1")!!.isVisible)

        presenter.filterAssetsByProfileAttribute("")
        awaitMainLooper { marker("forklift-1")!!.isVisible }

        assertTrue(marker("courier-anna")!!.isVisible)
        assertTrue(marker("forklift-1")!!.isVisible)
    }

    @Test
    fun afterStopTheMarkersNoLongerMove() {
        awaitMainLooper { isWhereReported("forklift-1") }
        // The forklift's position before stop, taken from the cloud's events.
        val first = reportedPlace("forklift-1")!!

        presenter.stop()
        forkliftReports(6.5, 5.0)
        // The condition is always false, so this runs the full 2 s, giving any late update time to
        // move the marker.
        awaitMainLooper(2_000) { false }

        assertTrue(near(marker("forklift-1")!!.position, first))
    }

    /** The forklift's own device, another client of the cloud, takes the asset and reports a position. */
    private fun forkliftReports(x: Double, y: Double) {
        // The PATCH comes first so that the position posted next belongs to the forklift asset.
        send("PATCH", "v2/assets/forklift-1", """{"device_identifier": "forklift-tag"}""")
        send("POST", "v2/locations/office/device_positions", """{"device_identifier": "forklift-tag", "position_x": $x, "position_y": $y}""")
    }

    private fun send(method: String, path: String, json: String) {
        val request = Request.Builder().url(cloud.baseUrl + path)
                .header("Authorization", Credentials.basic("second-app", "second-token"))
                .method(method, RequestBody.create(MediaType.get("application/json"), json))
                .build()
        // The response is closed by use. A failure message names the method, path and status code.
        http.newCall(request).execute().use { assertTrue("$method $path: ${it.code()}", it.isSuccessful) }
    }

    /** The asset's marker, known by the display name the app's profile gives it. */
    private fun marker(assetIdentifier: String): Marker? =
            map.markers.firstOrNull { it.title == profiles.getValue(assetIdentifier).getAttributeValue(DISPLAY_NAME) && !it.isRemoved }

    /**
     * True when any GeoJSON layer's default polygon fill equals the given color.
     */
    private fun polygonFilled(color: Int) = map.geoJsonLayers.any { it.defaultPolygonStyle.fillColor == color }

    /** The latest position of the asset that the cloud pushed, which it got from the asset's device. */
    private fun reportedPlace(assetIdentifier: String): LatLng? =
            cloud.events.lastOrNull { it.name == "asset_position" && assetIdentifier in it.payload }
                    ?.let { JSONObject(it.payload) }?.let { LatLng(it.getDouble("latitude"), it.getDouble("longitude")) }

    private fun isWhereReported(assetIdentifier: String): Boolean {
        val place = reportedPlace(assetIdentifier) ?: return false
        // False when either the reported place or the marker is still missing.
        return marker(assetIdentifier)?.let { near(it.position, place) } ?: false
    }

    /** Within about a metre. */
    private fun near(a: LatLng, b: LatLng) = abs(a.latitude - b.latitude) < 1e-5 && abs(a.longitude - b.longitude) < 1e-5
}

/** Runs the main looper, its clock in step with the wall clock, until [done] holds, for at most [millis]. */
private fun awaitMainLooper(millis: Long = 10_000, done: () -> Boolean) {
    // The deadline is wall-clock time, so the limit holds regardless of the looper's own clock.
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        // Advances the looper's clock by 20 ms and runs due tasks. The sleep keeps that clock near
        // real time, giving background threads such as HTTP calls real time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    // A final idle runs tasks posted at the last moment. A timeout does not throw, so callers
    // assert afterwards.
    shadowOf(Looper.getMainLooper()).idle()
}
