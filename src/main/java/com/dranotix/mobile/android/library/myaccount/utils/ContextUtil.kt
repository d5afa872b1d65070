package com.dranotix.mobile.android.library.myaccount.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import timber.log.Timber

/**
 * Traverses the Context hierarchy to find the nearest Activity.
 *
 * @return The Activity context if found, or null.
 */
fun Context.getActivity(): Activity? {
    var context: Context? = this
    // Stops at the first context that is not a ContextWrapper, so a chain without an Activity
    // returns null instead of looping.
    while (context is ContextWrapper) {
        // Checked before unwrapping because an Activity is itself a ContextWrapper and would
        // otherwise be stepped past.
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Traverses the Context hierarchy to find the nearest AppCompatActivity.
 * This is useful for accessing supportFragmentManager and AppCompat-specific features.
 *
 * @return The [AppCompatActivity] if found, or null.
 */
fun Context.getAppCompatActivity(): AppCompatActivity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        // A plain Activity in the chain is skipped, not returned; only an AppCompatActivity ends
        // the search.
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    return null
}

/**
 * Traverses the Context hierarchy to find the appropriate FragmentManager.
 *
 * Resolution order:
 * 1. If this context is an active [AppCompatActivity] → return its `supportFragmentManager`.
 * 2. If this context is a [Fragment] that is currently attached → return its `parentFragmentManager`.
 * 3. If this context is a [ContextWrapper] (e.g., inflated/themed context) → recursively
 *    search the `baseContext` until an Activity or Fragment is found.
 * 4. Otherwise → return null.
 *
 * Usage:
 * ```kotlin
 * context.findFragmentManager()?.beginTransaction()?.add(view, tag)?.commit()
 * ```
 *
 * @return The appropriate [FragmentManager], or null if not resolvable.
 */
fun Context.findFragmentManager(): FragmentManager? {
    // 1. If this context is an active AppCompatActivity → return supportFragmentManager
    if (this is AppCompatActivity) {
        // A finishing or destroyed activity yields null rather than its manager, so callers get no
        // manager to commit transactions on.
        if (this.isFinishing || this.isDestroyed) {
            Timber.d("Context.findFragmentManager(): Activity is finishing or destroyed")
            return null
        }
        Timber.d("Context.findFragmentManager(): Returning supportFragmentManager")
        return this.supportFragmentManager
    }

    // 2. If this context is an attached Fragment → return parentFragmentManager
    val fragment = (this as Any) as? Fragment
    if (fragment != null) {
        if (!fragment.isAdded || fragment.isDetached) {
            return null
        }
        return fragment.parentFragmentManager
    }

    // 3. If this context is a ContextWrapper → recursively search baseContext
    //    Handles themed and inflated contexts
    if (this is ContextWrapper) {
        // Recurses once per wrapper layer and ends at the first context that is not a wrapper.
        return baseContext.findFragmentManager()
    }

    // 4. Otherwise, we can't find a FragmentManager
    Timber.d("Context.findFragmentManager(): Context is not Activity or Fragment")
    return null
}
