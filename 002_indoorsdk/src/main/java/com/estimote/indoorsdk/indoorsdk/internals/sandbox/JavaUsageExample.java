package com.estimote.indoorsdk.indoorsdk.internals.sandbox;

import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorJavaInteroperability;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorPredicates;
import com.estimote.indoorsdk.indoorsdk.api.EstimoteIndoorSDK;

public class JavaUsageExample {

    private void usage(EstimoteIndoorSDK indoorSDK) {

        EstimoteIndoorJavaInteroperability.IndoorErrorHandler errorHandler = new EstimoteIndoorJavaInteroperability.IndoorErrorHandler() {
            @Override
            public void onError(Throwable throwable) {

            }
        };

        // The predicate and error handler are set before start(), which returns the handler used
        // to stop this tracking.
        final EstimoteIndoorJavaInteroperability.TrackingHandler handler = indoorSDK.trackPosition()
                .where(
                        EstimoteIndoorPredicates.locationNamed("DUPA")
                ).withErrorHandler(errorHandler
                ).start();

        // Tracking keeps running until this call on the handler that start() returned.
        handler.stopTracking();
    }
}
