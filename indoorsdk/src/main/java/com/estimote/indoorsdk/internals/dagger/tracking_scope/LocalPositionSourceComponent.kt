/*
 * Defines the tracking-scope Dagger subcomponent that joins the position-source module with six
 * algorithm modules into one graph. Its only output is the local indoor event source. Any binding
 * that none of these modules provide has to come from the parent graph.
 */
package com.estimote.indoorsdk.internals.dagger.tracking_scope

import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule
import com.estimote.indoorsdk.internals.providers.local.LocalIndoorEventUpdateSource
import dagger.Subcomponent

@LocalPositionSourceScope
@Subcomponent(
    modules = [LocalPositionSourceModule::class, GeometryModule::class, FiltersModule::class, ConfigurationModule::class,
        SensorsModule::class, IndoorLocationManagerModule::class, PathResolverModule::class]
)
internal interface LocalPositionSourceComponent {
    /**
     * Reading this property makes Dagger build the whole chain behind it. Because every binding
     * here is scoped, repeated reads on one component instance return the same object.
     */
    val indoorEventSource: LocalIndoorEventUpdateSource
}
