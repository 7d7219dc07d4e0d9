/*
 * Builds a Dagger component from the given context and credentials, injects the manager into this
 * factory, and returns it.
 */
package com.estimote.indoorsdk.cloud

import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk.dagger.cloud_manager.DaggerIndoorCloudManagerComponent
import com.estimote.indoorsdk.dagger.cloud_manager.IndoorCloudManagerModule
import com.estimote.indoorsdk.indoorsdk.CloudCredentials

import javax.inject.Inject

@Keep
class IndoorCloudManagerFactory {

    @Inject
    internal lateinit var indoorCloudManager: IndoorCloudManager

    /**
     * Each call builds a new component, and the lateinit field is set only once inject runs.
     */
    fun create(context: Context, cloudCredentials: CloudCredentials): IndoorCloudManager {
        DaggerIndoorCloudManagerComponent.builder()
                .indoorCloudManagerModule(
                        IndoorCloudManagerModule(context, cloudCredentials)
                )
                .build()
                .inject(this)
        return indoorCloudManager
    }
}
