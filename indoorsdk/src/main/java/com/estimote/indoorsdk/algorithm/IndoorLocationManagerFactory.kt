/*
 * Builds an IndoorLocationManager through a Dagger component. The location is first shifted so
 * that all its coordinates are positive, and that shifted copy, not the caller's, feeds the
 * analytics, configuration, filter and manager modules. The obstacles go to the path resolver. The
 * injected field is the hand-off: inject(this) fills it and create returns it. Each call builds a
 * new component and overwrites the field.
 */
package com.estimote.indoorsdk.algorithm

import android.content.Context
import android.support.annotation.Keep

import com.estimote.indoorsdk.internals.algorithm.geometry.Point2D
import com.estimote.indoorsdk.internals.models.Location
import com.estimote.indoorsdk.internals.common.extensions.translateAllCoordinatesToPositiveValues
import com.estimote.indoorsdk.dagger.indoor_manager.AnalyticsModule
import com.estimote.indoorsdk.dagger.indoor_manager.ConfigurationModule
import com.estimote.indoorsdk.dagger.indoor_manager.DaggerIndoorLocationManagerComponent
import com.estimote.indoorsdk.dagger.indoor_manager.DateAndTimeModule
import com.estimote.indoorsdk.dagger.indoor_manager.FiltersModule
import com.estimote.indoorsdk.dagger.indoor_manager.GeometryModule
import com.estimote.indoorsdk.dagger.indoor_manager.IndoorLocationManagerModule
import com.estimote.indoorsdk.dagger.indoor_manager.PathResolverModule
import com.estimote.indoorsdk.dagger.indoor_manager.SchedulersModule
import com.estimote.indoorsdk.dagger.indoor_manager.SensorsModule
import com.estimote.indoorsdk.indoorsdk.CloudCredentials

import javax.inject.Inject

@Keep
class IndoorLocationManagerFactory {
    /**
     * A lateinit field that is filled only by inject inside create. Reading it before create has
     * run throws UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var indoorLocationManager: IndoorLocationManager

    fun create(
        context: Context,
        location: Location,
        cloudCredentials: CloudCredentials,
        positionUpdateIntervalMillis: Long,
        loggingEnabled: Boolean = false,
        vararg obstacles: List<@JvmSuppressWildcards Point2D>
    ): IndoorLocationManager {
        // All modules get this translated location, so they share one coordinate frame.
        val locationWithPositiveValues = location.translateAllCoordinatesToPositiveValues()
        // Every module is supplied here. build() must come before inject(this), which sets
        // indoorLocationManager from the finished graph.
        DaggerIndoorLocationManagerComponent.builder()
            .analyticsModule(AnalyticsModule(context, locationWithPositiveValues, cloudCredentials))
            .configurationModule(ConfigurationModule(locationWithPositiveValues))
            .dateAndTimeModule(DateAndTimeModule())
            .filtersModule(FiltersModule(locationWithPositiveValues))
            .geometryModule(GeometryModule())
            .pathResolverModule(PathResolverModule(*obstacles))
            .sensorsModule(SensorsModule(context))
            .indoorLocationManagerModule(
                IndoorLocationManagerModule(
                    location = locationWithPositiveValues,
                    positionUpdateIntervalMillis = positionUpdateIntervalMillis,
                    loggingEnabled = loggingEnabled
                )
            )
            .schedulersModule(SchedulersModule())
            .build()
            .inject(this)
        // Returns the instance just injected by this call.
        return indoorLocationManager
    }
}
