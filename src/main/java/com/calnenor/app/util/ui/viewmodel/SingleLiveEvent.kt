package com.calnenor.app.util.ui.viewmodel

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A MutableLiveData that delivers each value once: an observer that starts observing later, for
 * example after a configuration change, does not get the last value again. With several observers
 * only the first one notified gets it. setValue and postValue work from any thread; both end in
 * setValue on the main thread.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    /** Callers set values from background threads too: those values are posted to the main thread. */
    override fun setValue(value: T?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            postValue(value)
            return
        }
        pending.set(true)
        super.setValue(value)
    }
}
