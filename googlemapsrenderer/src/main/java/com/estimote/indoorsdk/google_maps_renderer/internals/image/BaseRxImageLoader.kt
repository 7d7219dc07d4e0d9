/*
 * Wraps Picasso's callback-based image loading in an RxJava Single: each subscription builds a
 * Picasso Target whose callbacks forward the loaded bitmap or the failure to that subscriber's
 * emitter. Each target joins the shared list before Picasso starts the load. It is taken out again
 * in whichever callback ends the load, success or failure.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.wafel.skald.api.createLogger
import io.reactivex.Single
import io.reactivex.SingleEmitter

internal class BaseRxImageLoader : RxImageLoader {

    private val logger = createLogger(javaClass)
    // Holds strong references to the targets until their loading finishes.
    private val picassoTargets = mutableListOf<Target>()

    /**
     * Single.create runs this block once per subscriber, so each subscription starts its own
     * download and nothing loads before subscribe.
     */
    override fun load(url: String): Single<Bitmap> = Single.create { emitter ->
        loadFromUrl(emitter.toPicassoTarget(), url)
    }

    private fun SingleEmitter<Bitmap>.toPicassoTarget(): Target {
        val target = object : Target {
            override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                logger.debug("Attempting to load location image....")
            }

            override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom?) {
                logger.debug("Location image loaded")
                picassoTargets.remove(this)
                onSuccess(bitmap)
            }

            override fun onBitmapFailed(cause: Exception?, errorDrawable: Drawable?) {
                logger.error("Error occurred while loading location image; cause: $cause")
                picassoTargets.remove(this)
                // A null cause still ends the Single with an error, using a generic Throwable, so
                // a failed load always reaches the subscriber.
                onError(cause ?: Throwable("Unknown error"))
            }
        }
        picassoTargets.add(target)
        return target
    }

    private fun loadFromUrl(target: Target, url: String) {
        Picasso.get()
            .load(url)
            .into(target)
    }
}
