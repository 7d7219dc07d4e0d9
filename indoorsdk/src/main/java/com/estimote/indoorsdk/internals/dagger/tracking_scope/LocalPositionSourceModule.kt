/*
 * Supplies the tracking-scope bindings that depend on the constructor arguments. A Bluetooth
 * scanner feeds a packet stream, which is paired with the indoor location manager in a scanning
 * manager. That manager, the position reporter and the original location then form the local event
 * source. The module also converts the location into the legacy Location model, which the
 * configuration and filter modules consume. Each provider is scoped, so every component instance
 * gets one shared object per binding.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope

import android.app.Notification
import android.content.Context
import com.estimote.indoorsdk.internals.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.internals.algorithm.LocationPacketsSteamProvider
import com.estimote.indoorsdk.internals.algorithm.ScanningEstimoteIndoorLocationManager
import com.estimote.indoorsdk.internals.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.internals.models.EstimoteAsset
import com.estimote.indoorsdk.internals.models.EstimoteIndoorLocation
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.models.LocationBeacon
import com.estimote.indoorsdk.internals.models.LocationBeaconColor
import com.estimote.indoorsdk.internals.models.LocationBeaconData
import com.estimote.indoorsdk.internals.models.LocationPosition
import com.estimote.indoorsdk.internals.models.LocationWall
import com.estimote.indoorsdk.internals.providers.PositionReporter
import com.estimote.indoorsdk.internals.providers.local.LocalIndoorEventUpdateSource
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory
import dagger.Module
import dagger.Provides

@Module
internal class LocalPositionSourceModule(
    private val location: EstimoteIndoorLocation,
    private val notification: Notification?,
    private val asset: EstimoteAsset,
    private val locationPacketProvider: LocationPacketsSteamProvider?
) {

    @LocalPositionSourceScope
    @Provides
    fun provideLegacyLocation(): Location {
        // Converted once per scope; ConfigurationModule and FiltersModule read beacons from this
        // legacy model, not from EstimoteIndoorLocation.
        return toLegacyLocation(location)
    }

    @LocalPositionSourceScope
    @Provides
    fun provideLocalEstimoteAsset(): EstimoteAsset {
        return asset
    }

    @LocalPositionSourceScope
    @Provides
    fun provideBluetoothScanner(applicationContext: Context): BluetoothScanner {
        val factory = EstimoteBluetoothScannerFactory(applicationContext)

        // With a notification, the foreground-service scanner is tried first. If the factory
        // returns null, the simple scanner is used instead, so this method never returns null.
        if (notification != null) {
            return factory.getScannerWithForegroundService(notification) ?: factory.getSimpleScanner()
        } else {
            return factory.getSimpleScanner()
        }
    }

    @LocalPositionSourceScope
    @Provides
    fun provideLocationPacketsSteamProvider(
        bluetoothScanner: BluetoothScanner
    ): LocationPacketsSteamProvider {
        // An injected provider wins, and the scanner parameter then goes unused. Dagger still
        // resolves that parameter before this method runs, so the scanner is built either way.
        return locationPacketProvider ?: ScanningEstimoteIndoorLocationManager.LocalScannerBasedLocationPacketsSteamProvider(
            bluetoothScanner
        )
    }

    @LocalPositionSourceScope
    @Provides
    fun provideScanningIndoorLocationManager(
        indoorLocationManager: IndoorLocationManager,
        locationPacketsSteamProvider: LocationPacketsSteamProvider
    ): ScanningIndoorLocationManager {
        return ScanningEstimoteIndoorLocationManager(
            indoorLocationManager,
            locationPacketsSteamProvider,
            { _: Throwable -> /* errors are ignored */ })
    }

    @LocalPositionSourceScope
    @Provides
    fun provideLocalPositionUpdateSource(
        scanningIndoorLocationManager: ScanningIndoorLocationManager,
        reporter: PositionReporter
    ): LocalIndoorEventUpdateSource {
        // The event source receives the original EstimoteIndoorLocation, not the converted legacy
        // Location.
        return LocalIndoorEventUpdateSource(scanningIndoorLocationManager, reporter, location)
    }

    /**
     * Name and identifier are copied, and the flag is fixed to true with a fixed owner string.
     * Walls and anchors are mapped one by one, keeping their order.
     */
    private fun toLegacyLocation(indoorLocation: EstimoteIndoorLocation) = Location(
        indoorLocation.name,
        indoorLocation.identifier,
        true,
        "mock-owner",
        indoorLocation.orientation,
        indoorLocation.walls.map {
            // Flattens the wall's coordinate pair; for example, a wall from (0,0) to (5,0) becomes
            // LocationWall(0, 0, 5, 0, orientation).
            LocationWall(
                it.coordinates.first.x,
                it.coordinates.first.y,
                it.coordinates.second.x,
                it.coordinates.second.y,
                it.orientation
            )
        },
        indoorLocation.anchors.map {
            // Every anchor gets color BLACK and z 0.0, so (2.5, 4.0) becomes LocationPosition(2.5,
            // 4.0, 0.0).
            LocationBeacon(
                LocationBeaconData(it.deviceIdentifier, LocationBeaconColor.BLACK),
                LocationPosition(it.coordinate.x, it.coordinate.y, 0.0)
            )
        }
    )

}
