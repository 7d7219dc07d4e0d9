/*
 * Defines the Dagger scope that ties GoogleRendererModule's providers to one
 * GoogleRendererComponent instance.
 */
package com.estimote.indoorsdk.google_maps_renderer.internals.dagger

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class GoogleRendererScope
