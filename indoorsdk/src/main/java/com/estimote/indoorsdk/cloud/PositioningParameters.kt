/*
 * Holds the beacon parameters returned by the positioning-parameters cloud call.
 */
package com.estimote.indoorsdk.cloud

data class PositioningParameters(val beaconParameters: BeaconParameters)
