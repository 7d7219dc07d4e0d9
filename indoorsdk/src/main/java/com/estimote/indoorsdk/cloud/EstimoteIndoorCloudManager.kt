/*
 * Turns the Rx streams of IndoorCloudApi into callback results: each call subscribes to the API's
 * Observable and forwards emitted values to success and errors to failure on the caller's
 * CloudCallback.
 */
package com.estimote.indoorsdk.cloud

import com.estimote.indoorsdk.internals.models.Location

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EstimoteIndoorCloudManager(private val api: IndoorCloudApi) : IndoorCloudManager {

    /**
     * Failures of any kind reach callback.failure as an EstimoteCloudException with code -1 and
     * the original message, so the code alone cannot tell errors apart.
     */
    override fun getLocation(locationId: String, callback: CloudCallback<in Location>) {
        // Network work runs on the IO scheduler and callbacks arrive on the main thread, so
        // callers may update UI directly.
        api
                .getLocation(locationId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ location ->
                    callback.success(location)
                }, { exception ->
                    callback.failure(EstimoteCloudException(-1, exception.message))
                })
    }

    /**
     * Same flow as getLocation, with the whole list passed to one success call.
     */
    override fun getAllLocations(callback: CloudCallback<in List<Location>>) {
        api
                .getAllLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ locations ->
                    callback.success(locations)
                }, { exception ->
                    callback.failure(EstimoteCloudException(-1, exception.message))
                })
    }
}
