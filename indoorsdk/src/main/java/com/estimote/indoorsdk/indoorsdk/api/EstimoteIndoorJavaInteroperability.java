/*
 * Groups two single-method callback interfaces for Java callers, one for reporting errors and one
 * for stopping tracking.
 */
package com.estimote.indoorsdk.indoorsdk.api;

public class EstimoteIndoorJavaInteroperability {
    public interface IndoorErrorHandler {
        void onError(Throwable throwable);
    }

    public interface TrackingHandler {
        void stopTracking();
    }
}
