/*
 * Single observer base that hands subclasses errors already converted by getProcessedException.
 */
package com.calnenor.app.util.rest

import io.reactivex.observers.DisposableSingleObserver

abstract class GlobalDisposableSingleObserver<T> : DisposableSingleObserver<T>() {

    override fun onError(e: Throwable) {
        onError(e.getProcessedException())
    }

    abstract fun onError(exception: Exception)
}
