/*
 * Supplies the per-session bindings for local tracking from the location, optional notification
 * and asset passed to its constructor. The location is turned into the legacy Location model that
 * the algorithm modules consume, the app id and token are wrapped into credentials, and a
 * Bluetooth scanner is chosen by whether a notification was given. That scanner and the
 * IndoorLocationManager are combined into a ScanningIndoorLocationManager, which, together with
 * the PositionReporter and the original location, forms the LocalIndoorEventUpdateSource. Because
 * the constructor takes arguments, Dagger cannot create this module itself, so an instance must be
 * handed over when the subcomponent is created.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import android.app.Notification
import android.content.Context
import com.estimote.indoorsdk.algorithm.IndoorLocationManager
import com.estimote.indoorsdk.algorithm.ScanningEstimoteIndoorLocationManager
import com.estimote.indoorsdk.algorithm.ScanningIndoorLocationManager
import com.estimote.indoorsdk.cloud.Location
import com.estimote.indoorsdk.cloud.LocationBeacon
import com.estimote.indoorsdk.cloud.LocationBeaconColor
import com.estimote.indoorsdk.cloud.LocationBeaconData
import com.estimote.indoorsdk.cloud.LocationPosition
import com.estimote.indoorsdk.cloud.LocationWall
import com.estimote.indoorsdk.indoorsdk.CloudCredentials
import com.estimote.indoorsdk.indoorsdk.EstimoteCloudCredentials
import com.estimote.indoorsdk.indoorsdk.api.EstimoteAsset
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.LocalIndoorEventUpdateSource
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.PositionReporter
import com.estimote.indoorsdk.logging.IndoorLogger
import com.estimote.internal_plugins_api.scanning.BluetoothScanner
import com.estimote.scanning_plugin.api.EstimoteBluetoothScannerFactory
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
internal class LocalPositionSourceModule(
    private val location: EstimoteIndoorLocation,
    private val notification: Notification?,
    private val asset: EstimoteAsset
) {

    /**
     * The location is converted once per scope, so every consumer of Location shares the same
     * converted object.
     */
    @LocalPositionSourceScope
    @Provides
    fun provideLegacyLocation(): Location = location.toLegacyLocation()

    @LocalPositionSourceScope
    @Provides
    fun provideCloudCredentials(
        @Named("appId") appId: String,
        @Named("appToken") appToken: String
    ): CloudCredentials {
        return EstimoteCloudCredentials(appId, appToken)
    }

    @LocalPositionSourceScope
    @Provides
    fun provideLocalEstimoteAsset(): EstimoteAsset = asset

    @LocalPositionSourceScope
    @Provides
    fun provideBluetoothScanner(applicationContext: Context): BluetoothScanner {
        val factory = EstimoteBluetoothScannerFactory(applicationContext)
        // A non-null notification selects a scanner backed by a foreground service that shows it.
        // A null notification falls back to the simple scanner.
        return notification?.let {
            factory.getScannerWithForegroundService(it)
        } ?: run {
            factory.getSimpleScanner()
        }
    }

    @LocalPositionSourceScope
    @Provides
    fun provideScanningIndoorLocationManager(
        indoorLocationManager: IndoorLocationManager,
        bluetoothScanner: BluetoothScanner,
        logger: IndoorLogger
    ): ScanningIndoorLocationManager {
        // The trailing empty lambda passes a no-op as the manager's last constructor argument.
        return ScanningEstimoteIndoorLocationManager(
            indoorLocationManager,
            bluetoothScanner,
            logger
        ) {}

    }

    @LocalPositionSourceScope
    @Provides
    fun provideLocalPositionUpdateSource(
        scanningIndoorLocationManager: ScanningIndoorLocationManager,
        reporter: PositionReporter
    ): LocalIndoorEventUpdateSource {
        // Passes the original indoor location object that the module was given, not the converted
        // legacy Location.
        return LocalIndoorEventUpdateSource(
            scanningIndoorLocationManager,
            reporter,
            location
        )
    }

    /**
     * Copies the name, identifier and orientation, sets the flag to true and the owner to a fixed
     * string, and maps both lists in order. For example, a wall from (0,0) to (5,0) becomes
     * LocationWall(0, 0, 5, 0, orientation), and each anchor becomes a BLACK beacon at its
     * coordinate with its device identifier.
     */
    private fun EstimoteIndoorLocation.toLegacyLocation(): Location =
        Location(
            name,
            identifier,
            true,
            "mock-owner",
            orientation,
            walls.map { wall ->
                LocationWall(
                    wall.coordinates.first.x,
                    wall.coordinates.first.y,
                    wall.coordinates.second.x,
                    wall.coordinates.second.y,
                    wall.orientation
                )
            },
            anchors.map { anchor ->
                LocationBeacon(
                    LocationBeaconData(anchor.deviceIdentifier, LocationBeaconColor.BLACK),
                    LocationPosition(anchor.coordinate.x, anchor.coordinate.y)
                )
            }
        )
}
