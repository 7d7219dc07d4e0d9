/*
 * Immutable record of an asset: a required identifier plus optional device and name fields.
 */
package com.estimote.indoorsdk.internals.models

/**
 * As a data class, equality and hashCode compare all six properties.
 */
internal data class EstimoteAsset(
    val identifier: String,
    val deviceIdentifier: String?,
    val deviceType: String?,
    val name: String?,
    val firstName: String?,
    val lastName: String?
)
