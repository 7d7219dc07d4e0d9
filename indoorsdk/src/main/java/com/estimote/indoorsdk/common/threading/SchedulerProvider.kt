package com.estimote.indoorsdk.common.threading

import io.reactivex.Scheduler

/**
 * An abstraction for managing RxJava Scheduler threads.
 */
interface SchedulerProvider {

    /**
     * Schedulers come through this interface so that tests can substitute their own.
     */
    fun io(): Scheduler

    fun ui(): Scheduler

    fun computation(): Scheduler

    fun newThread(): Scheduler
}
