/*
 * Dagger subcomponent that builds the tracker from IndoorTrackingModule; each component instance
 * keeps one tracker under the tracking scope.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import com.estimote.indoorsdk.indoorsdk.internals.sandbox.BaseEstimoteIndoorTracker
import dagger.Subcomponent

@IndoorTrackingScope
@Subcomponent(
  modules = [IndoorTrackingModule::class]
)
interface IndoorTrackingComponent {
    fun getTracker() : BaseEstimoteIndoorTracker
}
