/*
 * Builds an indoor position-tracking session from Java, limits it to one named location, attaches
 * an error callback, starts it and immediately stops it through the returned handler.
 */
package com.estimote.indoorsdk.indoorsdk.internals.sandbox;

import com.estimote.indoorsdk.api.EstimoteIndoorPredicates;
import com.estimote.indoorsdk.api.EstimoteIndoorSDK;
import com.estimote.indoorsdk.api.TrackingHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class JavaUsageExample {

    private void usage(EstimoteIndoorSDK indoorSDK) {

        // Java sees the Kotlin callback as Function1, so it must return Unit.INSTANCE; any thrown
        // error is ignored here.
        Function1<Throwable, Unit> errorHandler = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                return Unit.INSTANCE;
            }
        };

        final TrackingHandler handler = indoorSDK.trackPosition()
                .where(
                        EstimoteIndoorPredicates.locationNamed("DUPA")
                ).withErrorHandler(errorHandler
                ).start();

        // The handler returned by start() is what stops this session.
        handler.stopTracking();
    }
}
