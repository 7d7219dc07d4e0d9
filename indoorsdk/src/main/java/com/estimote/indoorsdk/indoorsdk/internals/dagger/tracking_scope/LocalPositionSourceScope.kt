/*
 * Dagger scope marking bindings that are built once per LocalPositionSourceComponent instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@Scope
annotation class LocalPositionSourceScope
