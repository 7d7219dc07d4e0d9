/*
 * Declares the Dagger component, scoped by GoogleRendererScope and built from
 * GoogleRendererModule, that fills a GoogleMapsEstimoteIndoorRenderer's injected members.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger

import com.estimote.indoorsdk.google_maps_renderer.GoogleMapsEstimoteIndoorRenderer

import dagger.Component

@GoogleRendererScope
@Component(modules = [GoogleRendererModule::class])
internal interface GoogleRendererComponent {
    fun inject(
        renderer: GoogleMapsEstimoteIndoorRenderer
    )
}
