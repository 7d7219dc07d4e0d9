/*
 * Dagger component that merges the nine listed modules into one singleton-scoped graph and fills
 * the injectable members of an IndoorLocationManagerFactory.
 */
package com.estimote.indoorsdk.dagger.indoor_manager

import com.estimote.indoorsdk.algorithm.IndoorLocationManagerFactory
import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [GeometryModule::class,
    FiltersModule::class,
    AnalyticsModule::class,
    DateAndTimeModule::class,
    ConfigurationModule::class,
    SensorsModule::class,
    IndoorLocationManagerModule::class,
    SchedulersModule::class,
    PathResolverModule::class])
internal interface IndoorLocationManagerComponent {
    /**
     * Modules with constructor arguments must be handed to the component builder before this is
     * called.
     */
    fun inject(indoorLocationManagerFactory: IndoorLocationManagerFactory)
}
