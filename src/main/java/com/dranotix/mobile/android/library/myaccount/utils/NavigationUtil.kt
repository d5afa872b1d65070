/*
 * Starts activities: one overload builds an explicit intent for a class with optional extras and
 * flags, and the other launches a given intent.
 */
package com.dranotix.mobile.android.library.myaccount.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle

object NavigationUtil {
    fun navigateTo(context: Context, destination: Class<*>, extras: Bundle? = null, flags: Int? = null) {
        val i = Intent(context, destination)
            extras?.let {
                i.putExtras(extras)
            }
        flags?.let {
            i.addFlags(flags)
        }
        context.startActivity(i)
    }

    fun navigateTo(context: Context, intent: Intent) {
        // This changes the caller's own intent, and NEW_TASK lets a non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
