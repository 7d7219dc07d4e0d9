package com.estimote.indoorsdk.indoorsdk.api

/**
 * Basic information about available Indoor Locations
 */
data class EstimoteSimpleIndoorLocation(
    val identifier: String,
    val name: String
)
