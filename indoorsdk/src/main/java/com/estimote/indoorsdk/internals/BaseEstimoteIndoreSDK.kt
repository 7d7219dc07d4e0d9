/*
 * Implements the public indoor SDK entry point by building the injection graph with the app
 * credentials at construction and exposing the injected collaborators. Dagger.initialize must run
 * before Dagger.injectInto, because the lateinit fields are only filled by that injection. Reading
 * any of them before the constructor finishes throws.
 */
package com.estimote.indoorsdk.internals

import android.content.Context

import com.estimote.indoorsdk.api.EstimoteIndoorOnlineTrackerLauncher
import com.estimote.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.api.EstimoteIndoorSDK
import com.estimote.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.internals.dagger.Dagger
import com.estimote.indoorsdk.internals.data_source.IndoorLocationDataSource

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class BaseEstimoteIndoreSDK(
    applicationContext: Context, appId: String,
    appToken: String, cloudUrl: String?) : EstimoteIndoorSDK {

    init {
        // A null cloudUrl falls back to the built-in backend address; appId and appToken are
        // passed through unchanged.
        Dagger.initialize(applicationContext, cloudUrl ?: "https://indoor-backend.example/", appId, appToken)
        Dagger.injectInto(this)
    }

    @Inject
    lateinit var dataSource: IndoorLocationDataSource

    @Inject
    lateinit var onlineTrackerLauncher: EstimoteIndoorOnlineTrackerLauncher

    @Inject
    lateinit var presenterCombiner: EstimoteIndoorPresenterCombiner

    override fun showPositions(): EstimoteIndoorPresenterCombiner = presenterCombiner

    override fun trackPosition(): EstimoteIndoorOnlineTrackerLauncher = onlineTrackerLauncher

    override fun getAvailableLocations(
        onDataReady: (List<EstimoteSimpleIndoorLocation>) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // The location list is fetched on the IO scheduler, and both callbacks run on the Android
        // main thread, so UI code can handle them directly.
        dataSource
                .getAvailableLocations()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDataReady(it) }, { onError(it) })
    }
}
