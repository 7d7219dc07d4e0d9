/*
 * Lists beacon colors, each paired with a readable label.
 */
package com.estimote.indoorsdk.internals.models

import android.support.annotation.Keep

@Keep
enum class LocationBeaconColor(val text: String) {
    UNKNOWN("Unknown"),
    MINT_COCKTAIL("Mint Cocktail"),
    ICY_MARSHMALLOW("Icy Marshmallow"),
    BLUEBERRY_PIE("Blueberry Pie"),
    SWEET_BEETROOT("Sweet Beetroot"),
    CANDY_FLOSS("Candy Floss"),
    LEMON_TART("Lemon Tart"),
    VANILLA_JELLO("Vanilla Jello"),
    LIQUORICE_SWIRL("Liquorice Swirl"),
    WHITE("White"),
    BLACK("Black"),
    GREY("Grey"),
    TRANSPARENT("Transparent");

    /**
     * Returns the label, so MINT_COCKTAIL prints as Mint Cocktail; name and valueOf still use the
     * constant name.
     */
    override fun toString(): String {
        return text
    }
}
