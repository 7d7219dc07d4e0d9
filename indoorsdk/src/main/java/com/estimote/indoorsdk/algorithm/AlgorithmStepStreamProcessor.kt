/*
 * Pulls input elements one at a time from a backpressured stream. Each element is run through the
 * supplied algorithm function as a single-element Observable, and every result is pushed into the
 * shared result subject. The next element is requested only when that Observable completes or
 * errors, so at most one element is requested at a time.
 */
package com.estimote.indoorsdk.algorithm

import com.wafel.skald.api.SkaldLogger
import com.wafel.skald.api.createLogger
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subscribers.ResourceSubscriber

internal class AlgorithmStepStreamProcessor<INPUT_STREAM : Any, OUTPUT_STREAM : Any>(
        algorithmStepName: String,
        private val algorithmStream: (Observable<INPUT_STREAM>) -> Observable<OUTPUT_STREAM>,
        private val resultQueue: PublishSubject<OUTPUT_STREAM>
) : ResourceSubscriber<INPUT_STREAM>() {

    private val logger: SkaldLogger = createLogger(algorithmStepName)

    override fun onStart() {
        logger.debug("AlgorithmStepStreamProcessor started; requesting new stream element...")
        request(1)
    }

    override fun onNext(data: INPUT_STREAM) {
        logger.debug("Attempting to evaluate algorithm stream for input data: $data")
        algorithmStream(
                Observable.just(data)
        ).subscribe(
                {
                    logger.debug("Successfully processed algorithm step; result: $it")
                    resultQueue.onNext(it)
                },
                {
                    logger.error("Error occurred while processing algorithm step; cause: $it")
                    // An error in one step still requests the next element, so a failing input is
                    // skipped rather than stopping the stream.
                    request(1)
                },
                {
                    logger.debug("Processing of algorithm step completed, requesting new data...")
                    request(1)
                }
        )
    }

    override fun onError(cause: Throwable?) {
        logger.error("Error occurred while processing algorithm stream; cause: $cause")
    }

    override fun onComplete() {
        logger.debug("Algorithm stream processor completed")
    }
}
