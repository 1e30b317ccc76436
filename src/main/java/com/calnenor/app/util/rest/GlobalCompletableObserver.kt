/*
 * Completable observer base that reports completion as onSuccess and passes errors through
 * getProcessedException first.
 */
package com.calnenor.app.util.rest

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

abstract class GlobalCompletableObserver : CompletableObserver {

    /**
     * The Disposable is dropped, so subclasses get no handle for cancelling.
     */
    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
        onSuccess()
    }

    abstract fun onSuccess()

    override fun onError(e: Throwable) {
        onError(e.getProcessedException())
    }

    abstract fun onError(exception: Exception)
}
