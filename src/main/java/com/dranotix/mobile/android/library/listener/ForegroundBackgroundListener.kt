package com.dranotix.mobile.android.library.listener

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber

/**
 * Observes the whole process (ProcessLifecycleOwner): onStart when the app's first screen comes
 * to the foreground, onStop when its last screen leaves it. The transitions are logged; the OAuth
 * timer itself is driven by the Application's activity callbacks.
 */
class ForegroundBackgroundListener(private val context: Context) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        Timber.i("App in the foreground (%s)", context.packageName)
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.i("App in the background (%s)", context.packageName)
    }
}
