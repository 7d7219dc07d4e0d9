/*
 * Dagger scope annotation that ties the cloud socket and event source bindings to one
 * CloudPositionSourceComponent instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.cloud_source

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class CloudPositionSourceScope
