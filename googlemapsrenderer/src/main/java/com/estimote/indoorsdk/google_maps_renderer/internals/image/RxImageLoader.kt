/*
 * Contract for loading the image at a URL as one asynchronous Bitmap.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.image

import android.graphics.Bitmap
import io.reactivex.Single

internal interface RxImageLoader {
    fun load(url: String): Single<Bitmap>
}
