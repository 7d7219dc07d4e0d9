/*
 * Dagger component in the indoor cloud scope that injects a cloud manager factory's members from
 * the module's bindings.
 */
package com.estimote.indoorsdk.dagger.cloud_manager

import com.estimote.indoorsdk.cloud.IndoorCloudManagerFactory

import dagger.Component

@IndoorCloudScope
@Component(modules = [(IndoorCloudManagerModule::class)])
internal interface IndoorCloudManagerComponent {
    fun inject(indoorCloudManagerFactory: IndoorCloudManagerFactory)
}
