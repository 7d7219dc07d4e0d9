/*
 * Keeps an in-memory map from asset identifier to Google Maps marker and moves each asset's marker
 * when a position update arrives. If an asset has no marker yet, one is created on demand.
 * Creation builds a hidden marker, records it in the map at once, loads the asset's profile data,
 * applies its icon and display-name title, then shows the marker. A failure in profile loading or
 * icon application drops the entry and removes the marker from the map view. Reverse lookups from
 * a marker to its profile data scan the map's values.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.marker

import android.animation.TypeConverter
import android.graphics.Path
import android.graphics.PointF

import com.estimote.indoorsdk.api.AssetPositionUpdate.InLocationAssetPositionUpdate
import com.estimote.indoorsdk.api.AssetProfileData
import com.estimote.indoorsdk.api.AssetProfileDataAttributeName
import com.estimote.indoorsdk.api.GeoCoordinate
import com.estimote.indoorsdk.google_maps_renderer.internals.assets.AssetProfileDataProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.wafel.skald.api.createLogger

import io.reactivex.Maybe
import io.reactivex.Single

class MemCachedMarkerRepository internal constructor(
  private val markerFactory: MarkerFactory,
  private val markerIconApplier: MarkerIconApplier,
  private val profileDataProvider: AssetProfileDataProvider,
  private val markerAnimator: MarkerAnimator
) : MarkerRepository {

  private val logger = createLogger(javaClass)

  /**
   * An entry exists from the moment a marker is built, before its icon is applied, so a lookup can
   * return a marker that is still hidden.
   */
  private val markersByAssetIdentifier: MutableMap<String, Marker> = mutableMapOf()

  init {
    logger.debug("Initialization...")
  }

  override fun geMarkerByAssetIdentifier(assetIdentifier: String): Maybe<Marker> {
    logger.debug("Getting marker for asset: $assetIdentifier")
    return markersByAssetIdentifier[assetIdentifier]
      ?.let {
        logger.debug("Got existing marker")
        Maybe.just(it)
      }
      ?: run {
        logger.debug("There is no marker found for given asset")
        Maybe.empty<Marker>()
      }
  }

  override fun createMarker(assetIdentifier: String, markerPosition: LatLng): Single<Marker> {
    return Single.create<Marker> {
      logger.debug("Creating marker for asset: $assetIdentifier")
      it.onSuccess(markerFactory.createMarker(markerPosition))
    }
      .doOnSuccess { it.isVisible = false } // hide marker while it is being initialized
      .doOnSuccess { markersByAssetIdentifier[assetIdentifier] = it }
      .flatMap { marker ->
        profileDataProvider.getByAssetIdentifier(assetIdentifier)
          .map { profileData ->
            Pair(marker, profileData)
          }
      }
      .flatMap { (marker, profileData) ->
        markerIconApplier.applyMarkerDrawable(profileData, marker)
          .map { Pair(it, profileData) }
      }
      .doOnError { markersByAssetIdentifier.remove(assetIdentifier)?.remove() }
      .doOnSuccess { (marker, profileData) ->
        // title is the asset's display name attribute, if it is a string
        marker.title = profileData.getAttributeValue(AssetProfileDataAttributeName.DISPLAY_NAME)
      }
      .map { it.first }
      .doOnSuccess { it.isVisible = true } // unhide marker after it is initialized
  }

  /**
   * Scans the map with getKeyByValue, so a marker that is no longer tracked gives an empty result.
   * Profile data is fetched from the provider on each call.
   */
  override fun getAssetProfileDataByMarker(marker: Marker): Maybe<AssetProfileData> =
    markersByAssetIdentifier
      .getKeyByValue(marker)
      ?.let { assetIdentifier -> profileDataProvider.getByAssetIdentifier(assetIdentifier).toMaybe() }
      ?: Maybe.empty()

  override fun updateMarkerPosition(positionUpdate: InLocationAssetPositionUpdate) {
    logger.debug("Attempting to update asset position: $positionUpdate")
    // The Single from createMarker is built here, but its body runs only on subscription, so a new
    // marker is created only when the lookup is empty. The new marker starts at the update's
    // coordinates and is then passed to the animator like an existing one.
    geMarkerByAssetIdentifier(positionUpdate.assetIdentifier)
      .doOnSuccess {
        logger.debug("Got existing marker to be updated: $it")
      }
      .switchIfEmpty(
        createMarker(positionUpdate.assetIdentifier, positionUpdate.toLatLng())
      )
      .subscribe(
        { marker ->
          logger.debug("Attempting to animate marker position: $marker, $positionUpdate")
          markerAnimator.updateMarkerPosition(marker, positionUpdate)
        },
        { cause ->
          logger.error("Error occurred while updating marker position; cause: $cause")
        }
      )
  }

  override fun removeMarker(assetIdentifier: String) {
    // Drops the entry and also removes the marker from the map view. An unknown identifier does
    // nothing.
    markersByAssetIdentifier.remove(assetIdentifier)?.remove()
  }

  private fun InLocationAssetPositionUpdate.toLatLng() = LatLng(latitude, longitude)

  /**
   * Does a linear scan that returns the first matching key in iteration order, or null if there is
   * none.
   */
  private fun <K, V> Map<K, V>.getKeyByValue(value: V) =
    this.entries.firstOrNull { it.value == value }
      ?.key

  /**
   * Uses latitude as x and longitude as y. first() throws on an empty list. For example,
   * [(1,2),(3,4)] moves to (1,2) and then draws a line to (3,4).
   */
  private fun toAnimationPath(coordinates: List<GeoCoordinate>) =
    Path().apply {
      moveTo(coordinates.first().latitude.toFloat(), coordinates.first().longitude.toFloat())
      for (c in coordinates.drop(1)) {
        lineTo(c.latitude.toFloat(), c.longitude.toFloat())
      }
    }

  private class PathPointToLatLngConverter :
    TypeConverter<PointF, LatLng>(PointF::class.java, LatLng::class.java) {

    /**
     * Reverses the axis mapping of toAnimationPath, turning x back into latitude and y into
     * longitude as doubles.
     */
    override fun convert(pathPoint: PointF) = LatLng(pathPoint.x.toDouble(), pathPoint.y.toDouble())
  }
}
