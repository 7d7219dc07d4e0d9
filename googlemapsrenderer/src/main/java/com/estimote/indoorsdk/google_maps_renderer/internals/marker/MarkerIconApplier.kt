/*
 * Builds a Google Maps marker icon from an asset profile by chaining four steps as extension
 * functions on Single. The steps are: inflate a marker layout, fill its avatar ImageView through
 * Picasso, render the view into a square bitmap, and set that bitmap as the marker's icon.
 * Inflation happens as soon as applyMarkerDrawable is called, but loading, drawing and the icon
 * update run only when the returned Single is subscribed. A missing avatar URL or a failed
 * download still yields an icon.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.AssetProfileDataAttributeName
import com.estimote.indoorsdk.google_maps_renderer.R
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger

import io.reactivex.Single

import jp.wasabeef.picasso.transformations.CropCircleTransformation

internal class MarkerIconApplier(private val context: Context) {

    private val logger: SkaldLogger = createLogger(javaClass)

    /**
     * Picasso's into and the marker's setIcon both touch UI objects, so subscribe on the Android
     * main thread.
     */
    fun applyMarkerDrawable(assetProfileData: AssetProfileData, marker: Marker): Single<Marker> =
            inflateMarkerLayout()
                    .loadAvatarImage(assetProfileData)
                    .convertLayoutToBitmap()
                    .updateMarkerWithCustomView(marker)

    /**
     * The view is inflated with a null root, so the XML root's layout params are not applied;
     * convertLayoutToBitmap sets its size instead.
     */
    private fun inflateMarkerLayout(): Single<View> = Single.just((context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.estimote_marker_simple_layout, null))

    // Loads the avatar into the marker view; the view is emitted even if loading fails.
    private fun Single<View>.loadAvatarImage(assetProfileData: AssetProfileData): Single<View> =
            this.flatMap { markerView ->
                assetProfileData.getAttributeValue(AssetProfileDataAttributeName.AVATAR_URL)
                        ?.let { imageUrl ->
                            Single.create<View> { emitter ->
                                val avatarImage = markerView.findViewById<ImageView>(R.id.profile_image)
                                // The same default avatar is used as placeholder and error image,
                                // so the ImageView always shows something when the callback fires.
                                Picasso.get().load(imageUrl)
                                        .placeholder(R.drawable.default_user_avatar)
                                        .error(R.drawable.default_user_avatar)
                                        .transform(CropCircleTransformation())
                                        .into(avatarImage, object : Callback {
                                            override fun onSuccess() {
                                                emitter.onSuccess(markerView)
                                            }

                                            override fun onError(e: Exception?) {
                                                logger.error("Error occurred while loading avatar image: $e")
                                                // This emits success rather than an error, so the
                                                // chain goes on to draw the marker with the default
                                                // avatar.
                                                emitter.onSuccess(markerView)
                                            }
                                        })
                            }
                        }
                        ?: Single.just(markerView)
            }

    private fun Single<View>.convertLayoutToBitmap(): Single<Bitmap> =
            this.map { markerView: View ->
                val markerDim = context.resources.getDimensionPixelSize(R.dimen.estimote_map_marker_dim)
                // EXACTLY forces both width and height to markerDim, whatever the layout declares.
                // If the dimension resolves to 120 px, the view and the bitmap are both 120 by
                // 120.
                val markerSpec = View.MeasureSpec.makeMeasureSpec(markerDim, View.MeasureSpec.EXACTLY)
                markerView.measure(markerSpec, markerSpec)
                // Laying out at the origin lines the view up with the bitmap's top-left corner, so
                // the whole view lands on the canvas.
                markerView.layout(0, 0, markerDim, markerDim)
                markerView.buildDrawingCache()
                Bitmap.createBitmap(markerDim,
                        markerDim, Bitmap.Config.ARGB_8888).apply {
                    val canvas = Canvas(this)
                    canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC_IN)
                    markerView.background?.draw(canvas)
                    markerView.draw(canvas)
                }
            }

    private fun Single<Bitmap>.updateMarkerWithCustomView(marker: Marker) : Single<Marker> =
            this.map { bitmap ->
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap))
                // The marker passed in is returned, now carrying its new icon.
                marker
            }
}
