/*
 * Declares the Dagger subcomponent that assembles one local position-tracking session. It joins
 * the session module with the geometry, filter, analytics, time, configuration, sensor,
 * location-manager, scheduler and path-resolver modules under one scope, so each scoped binding is
 * built at most once per component instance. As a subcomponent, it may also draw bindings from the
 * parent component that creates it.
 */
package com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope

import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.AnalyticsModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.ConfigurationModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.DateAndTimeModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.FiltersModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.GeometryModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.IndoorLocationManagerModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.PathResolverModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SchedulersModule
import com.estimote.indoorsdk.indoorsdk.internals.dagger.tracking_scope.algorithm.SensorsModule
import com.estimote.indoorsdk.indoorsdk.internals.sandbox.LocalIndoorEventUpdateSource
import dagger.Subcomponent

@LocalPositionSourceScope
@Subcomponent(
    modules = [
        LocalPositionSourceModule::class,
        GeometryModule::class,
        FiltersModule::class,
        AnalyticsModule::class,
        DateAndTimeModule::class,
        ConfigurationModule::class,
        SensorsModule::class,
        IndoorLocationManagerModule::class,
        SchedulersModule::class,
        PathResolverModule::class]
)
internal interface LocalPositionSourceComponent {

    /**
     * This is the only entry point. Dagger builds the event source by walking its dependency graph
     * and creates scoped objects the first time they are needed.
     */
    fun getIndoorEventSource(): LocalIndoorEventUpdateSource
}
