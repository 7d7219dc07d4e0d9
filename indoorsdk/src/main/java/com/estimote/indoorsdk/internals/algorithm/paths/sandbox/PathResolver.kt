/*
 * Declares the contract for turning each incoming position into a Path.
 */
package com.estimote.indoorsdk.internals.algorithm.paths.sandbox

import com.estimote.indoorsdk.internals.algorithm.paths.Path
import com.estimote.indoorsdk.internals.models.LocationPosition

interface PathResolver {
    fun resolvePath(position: LocationPosition): Path
}
