/*
 * Scope annotation that ties provided objects to one CloudPositionSourceComponent instance,
 * retained at runtime.
 */
package com.estimote.indoorsdk.internals.dagger.cloud_source

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class CloudPositionSourceScope
