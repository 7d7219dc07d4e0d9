/*
 * Dagger scope annotation: each binding marked with it lives once per IndoorPresenterComponent
 * instance.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.presenter_scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IndoorPresenterScope
