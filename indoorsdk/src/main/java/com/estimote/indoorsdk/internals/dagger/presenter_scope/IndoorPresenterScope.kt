/*
 * Scope annotation that binds provided objects to one IndoorPresenterComponent instance, retained
 * at runtime.
 */
package com.estimote.indoorsdk.internals.dagger.presenter_scope

import javax.inject.Scope

@Scope
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
annotation class IndoorPresenterScope
