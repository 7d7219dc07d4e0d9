/*
 * Builds location predicates for where(). The file-level JvmName lets Java callers reach these
 * functions as static methods of EstimoteIndoorPredicates.
 */
@file:JvmName("EstimoteIndoorPredicates")

package com.estimote.indoorsdk.api

fun locationNamed(locationName : String): (EstimoteSimpleIndoorLocation) -> Boolean  {
    return { it.name == locationName }
}

fun locatonWithIdentifier(locationId: String) : (EstimoteSimpleIndoorLocation) -> Boolean {
    return { it.identifier == locationId}
}
