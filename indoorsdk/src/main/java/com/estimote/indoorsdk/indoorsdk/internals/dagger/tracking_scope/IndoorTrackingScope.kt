/*
 * Dagger scope: objects are cached once per tracking subcomponent instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IndoorTrackingScope
