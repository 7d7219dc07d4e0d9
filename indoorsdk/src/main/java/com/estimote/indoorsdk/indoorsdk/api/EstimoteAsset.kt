/*
 * Describes an asset; device identifier, device type and name may be null, but first and last
 * names cannot.
 */
package com.estimote.indoorsdk.indoorsdk.api

data class EstimoteAsset(val identifier: String,
                         val deviceIdentifier: String?,
                         val deviceType: String?,
                         val name: String?,
                         val firstName: String,
                         val lastName: String
)
