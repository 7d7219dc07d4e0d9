/*
 * Holds a location's identifier and name, the two fields that the predicates compare.
 */
package com.estimote.indoorsdk.api

data class EstimoteSimpleIndoorLocation(val identifier : String, val name : String)
