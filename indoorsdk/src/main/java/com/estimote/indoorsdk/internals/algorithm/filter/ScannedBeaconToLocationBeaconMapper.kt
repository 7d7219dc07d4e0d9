/*
 * Turns raw scan results into readings for known location beacons. Each scan's id is matched
 * case-insensitively against the beacons' MAC addresses, and its RSSI and timestamp are carried
 * over. Scans with no match are dropped, so the output may be shorter but keeps the input order.
 */
package com.estimote.indoorsdk.internals.algorithm.filter

import com.estimote.indoorsdk.internals.algorithm.model.BeaconWithRssi
import com.estimote.indoorsdk.internals.algorithm.model.ScannedBeacon
import com.estimote.indoorsdk.internals.models.LocationBeacon

internal class ScannedBeaconToLocationBeaconMapper {

    fun mapScannedBeaconsToLocationBeacons(scannedBeacons: List<ScannedBeacon>, locationBeacons: List<LocationBeacon>): List<BeaconWithRssi> {
        val list = mutableListOf<BeaconWithRssi>()
        for (scannedBeacon in scannedBeacons) {
            val beaconWithRssi = mapScannedBeaconToLocationBeacon(scannedBeacon, locationBeacons)
            if (beaconWithRssi != null) list.add(beaconWithRssi)
        }
        return list.toList()
    }

    fun mapScannedBeaconToLocationBeacon(scannedBeacon: ScannedBeacon, locationBeacons: List<LocationBeacon>): BeaconWithRssi? {
        // If several location beacons share a MAC, the first one wins.
        val locationBeacon = locationBeacons.firstOrNull { it.beacon.mac.equals(scannedBeacon.id, ignoreCase = true) }
        return if (locationBeacon != null) BeaconWithRssi(locationBeacon, scannedBeacon.rssi, scannedBeacon.timestamp) else null
    }
}
