/*
 * Child Dagger graph in CloudPositionSourceScope that exposes the cloud event source assembled by
 * CloudPositionSourceModule.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source

import com.estimote.indoorsdk.indoorsdk.internals.providers.socket.CloudIndoorEventUpdateSource

import dagger.Subcomponent

@CloudPositionSourceScope
@Subcomponent(modules = [CloudPositionSourceModule::class])
internal interface CloudPositionSourceComponent {

    fun getIndoorEventSource(): CloudIndoorEventUpdateSource
}
