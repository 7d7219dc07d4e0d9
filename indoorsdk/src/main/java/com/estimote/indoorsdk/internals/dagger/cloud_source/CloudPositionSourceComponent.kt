/*
 * A child graph whose one entry point returns the cloud event source built by
 * CloudPositionSourceModule; its scope makes repeated calls on one component return the same
 * instance.
 */
package com.estimote.indoorsdk.internals.dagger.cloud_source

import com.estimote.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource
import dagger.Subcomponent

@CloudPositionSourceScope
@Subcomponent(modules = [CloudPositionSourceModule::class])
internal interface CloudPositionSourceComponent {
    fun getIndoorEventSource(): CloudIndoorEventUpdateSource
}
