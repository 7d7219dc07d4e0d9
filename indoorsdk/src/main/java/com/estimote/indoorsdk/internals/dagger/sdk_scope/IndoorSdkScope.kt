package com.estimote.indoorsdk.internals.dagger.sdk_scope

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 *  Dagger 2 scope which lives as long as the client has it initialized in their code.
 *  Services defined within this scope are meant to operate as long as the Indoor SDK is set up for use.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class IndoorSdkScope
