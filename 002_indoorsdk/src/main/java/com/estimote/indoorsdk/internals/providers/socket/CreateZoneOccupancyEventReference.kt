package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to ZoneOccupancyEventCreator.
 */
internal class CreateZoneOccupancyEventReference(private val createZoneOccupancyEvent: ZoneOccupancyEventCreator) : Function1<Array<Any>, Unit> by createZoneOccupancyEvent
