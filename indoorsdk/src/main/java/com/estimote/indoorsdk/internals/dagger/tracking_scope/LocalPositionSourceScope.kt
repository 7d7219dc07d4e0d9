/*
 * Bindings marked with this are created once per LocalPositionSourceComponent instance.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class LocalPositionSourceScope
