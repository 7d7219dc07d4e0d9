@file:JvmName("EstimoteIndoorPredicates")

package com.estimote.indoorsdk.indoorsdk.api

/*
 * Utility methods to be used in [EstimoteIndoorSDK.trackPosition],
 * [EstimoteIndoorSDK.showPositions]
 */

/**
 * Returns a function, which matches Indoor Location's name to given name. This can be used
 * in [EstimoteIndoorSDK.trackPosition] or [EstimoteIndoorSDK.showPositions] to start
 * tracking user's location in Indoor Location that matches name - or to show all
 * positions of assets tracked in that Indoor Location.
 */
fun locationNamed(locationName: String): (EstimoteSimpleIndoorLocation) -> Boolean {
    // The name is captured when the predicate is built and compared exactly, with no trimming or
    // case folding.
    return { it.name ==  locationName }
}

/**
 * Returns a function, which matches Indoor Location's identifier to given identifier.
 */
fun locatonWithIdentifier(locationId: String): (EstimoteSimpleIndoorLocation) -> Boolean {
    // Matches only on exact equality with the identifier captured here.
    return { it.identifier ==  locationId }
}
