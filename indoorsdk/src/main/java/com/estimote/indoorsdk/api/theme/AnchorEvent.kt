/*
 * Carries one anchor identifier together with the name of an event for it.
 */
package com.estimote.indoorsdk.api.theme

data class AnchorEvent(val anchorIdentifier: String, val eventName: String)
