@file:JvmName("LifecycleUtils")

package com.dranotix.tickets.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Adds [observer] to the app process's lifecycle; the lifecycle takes observers only on the main
 * thread, so from another thread it is posted there.
 */
fun addObserverOnMainThread(observer: LifecycleObserver) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    } else {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
        }
    }
}
