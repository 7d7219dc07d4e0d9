/*
 * Scope annotation: bindings marked with it live once per component.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.sdk_scope

import javax.inject.Scope

@Scope
@Retention
annotation class IndoorSdkScope
