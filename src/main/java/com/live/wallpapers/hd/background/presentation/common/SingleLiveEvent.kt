/*
 * A LiveData whose observers get a value only while a pending flag is set; setValue raises the
 * flag, and the first wrapped observer to run clears it.
 */
package com.live.wallpapers.hd.background.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers each set value at most once to the observers.
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer {
            // With two observers, only the one notified first receives the value.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }

    /**
     * Emits null as the event, for event types that carry no payload.
     */
    fun call() {
        value = null
    }

    fun asLiveData(): LiveData<T> {
        return this
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
