/*
 * Pulls input items one at a time through a per-item algorithm stream and pushes every result into
 * a shared PublishSubject. An item is requested only after the previous item's stream completes or
 * fails, so items are handled one after another, never concurrently.
 */
package com.estimote.indoorsdk.internals.algorithm

import com.wafel.skald.api.createLogger

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subscribers.ResourceSubscriber

class AlgorithmStepStreamProcessor<INPUT_STREAM : Any, OUTPUT_STREAM : Any>(
    algorithmStepName: String,
    private val algorithmStream: (Observable<INPUT_STREAM>) -> Observable<OUTPUT_STREAM>,
    private val resultQueue: PublishSubject<OUTPUT_STREAM>
) : ResourceSubscriber<INPUT_STREAM>() {
    private val logger = createLogger(algorithmStepName)

    override fun onStart() {
        logger.debug("AlgorithmStepStreamProcessor started; requesting new stream element...")
        // Overriding onStart replaces ResourceSubscriber's default unbounded request with a demand
        // of one. Without a request here, nothing is ever delivered.
        request(1)
    }

    override fun onNext(data: INPUT_STREAM) {
        logger.debug("Attempting to evaluate algorithm stream for input data: $data")

        // A new inner stream is built and subscribed for each input, and each value it emits is
        // forwarded.
        algorithmStream(Observable.just(data)).subscribe(
                { algorithmStepResult ->
                    logger.debug("Successfully processed algorithm step; result: $algorithmStepResult")
                    resultQueue.onNext(algorithmStepResult)
                },
                { evaluationError ->
                    logger.error("Error occurred while processing algorithm step; cause: $evaluationError")
                    // A failure for one item is only logged, and the next item is requested, so a
                    // bad input is skipped rather than ending processing.
                    request(1)
                },
                {
                    logger.debug("Processing of algorithm step completed, requesting new data...")
                    request(1)
                }
        )
    }

    /**
     * An upstream failure is logged only; resultQueue is not told about it.
     */
    override fun onError(cause: Throwable?) {
        logger.error("Error occurred while processing algorithm stream; cause: $cause")
    }

    override fun onComplete() {
        logger.debug("Algorithm stream processor completed")
    }
}
