/*
 * Enumerates the anchor events; toEvent wraps a constant's name into an AnchorEvent.
 */
package com.estimote.indoorsdk.api.theme

enum class AnchorEventName {
    SHOW,
    HIDE;

    fun toEvent(anchorIdentifier: String) = AnchorEvent(anchorIdentifier, name)
}
