/*
 * Names a zone within a location and lists the asset identifiers occupying it.
 */
package com.estimote.indoorsdk.internals.models

data class ZoneOccupancyUpdate(
    val locationIdentifier: String,
    val zoneIdentifier: String,
    val occupiedByAssets: List<String>
)
