package com.estimote.indoorsdk.internals.providers.socket

/**
 * Passes the raw socket event arguments unchanged to ZoneOccupancyEventHandler.
 */
internal class CreateZoneOccupancyEventReference(private val createZoneOccupancyEvent: ZoneOccupancyEventHandler) : Function1<Array<Any>, Unit> by createZoneOccupancyEvent
