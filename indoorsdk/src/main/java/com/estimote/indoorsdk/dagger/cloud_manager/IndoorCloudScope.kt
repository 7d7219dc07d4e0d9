/*
 * Runtime-retained Dagger scope marking bindings shared within one cloud component.
 */
package com.estimote.indoorsdk.dagger.cloud_manager

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IndoorCloudScope
