/*
 * Helpers that expose mutable LiveData as read-only, and wrap nullable LiveData in a mediator that
 * forwards only non-null values.
 */
package com.live.wallpapers.hd.background.presentation.common

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

fun <T> LiveData<T?>.nonNull(): NonNullMediatorLiveData<T> {
    val nonNullMediator = NonNullMediatorLiveData<T>()
    nonNullMediator.addSource(this) {
        // Null updates are dropped, so the mediator keeps its last non-null value.
        if (it != null) {
            nonNullMediator.value = it
        }
    }
    return nonNullMediator
}

fun <T> NonNullMediatorLiveData<T>.observe(
    owner: LifecycleOwner,
    observer: (value: T) -> Unit
) {
    // Nulls can still reach the mediator through a direct setValue on it, so they are skipped here
    // too.
    this.observe(owner, {
        if (it != null) {
            observer.invoke(it)
        }
    })
}
