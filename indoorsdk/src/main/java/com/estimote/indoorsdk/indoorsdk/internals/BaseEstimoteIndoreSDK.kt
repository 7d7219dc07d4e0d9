/*
 * Public SDK entry point that initializes dependency injection with the cloud base URL and app
 * credentials, injects itself, then hands out the injected tracker launcher, presenter combiner
 * and the data source's available locations.
 */
package com.estimote.indoorsdk.indoorsdk.internals

import android.content.Context

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPresenterCombiner
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorSDK
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorTrackerLauncher
import com.estimote.indoorsdk.indoorsdk.api.EstimoteSimpleIndoorLocation
import com.estimote.indoorsdk.indoorsdk.internals.dagger.Dagger
import com.estimote.indoorsdk.indoorsdk.internals.data_source.IndoorLocationDataSource

import io.reactivex.Single

import javax.inject.Inject

class BaseEstimoteIndoreSDK(applicationContext: Context, appId: String, appToken: String) : EstimoteIndoorSDK {

    /**
     * Reading any of these lateinit fields before injectInto fills them throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataSource: IndoorLocationDataSource

    @Inject
    lateinit var trackerLauncher: EstimoteIndoorTrackerLauncher

    @Inject
    lateinit var presenterCombiner: EstimoteIndoorPresenterCombiner

    init {
        Dagger.initialize(applicationContext, "https://indoor-cloud.example/", appId, appToken)
        Dagger.injectInto(this)
    }

    /**
     * Returns the same injected launcher on every call, so options set earlier stay on it.
     */
    override fun trackPosition(): EstimoteIndoorTrackerLauncher {
        return trackerLauncher
    }

    override fun getAvailableLocations(): Single<List<EstimoteSimpleIndoorLocation>> {
        return dataSource.getAvailableLocations()
    }

    override fun showPositions(): EstimoteIndoorPresenterCombiner {
        return presenterCombiner
    }
}
