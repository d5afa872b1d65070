package com.dranotix.mobile.android

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Starts the program as a launcher does: the activity that the manifest marks MAIN / LAUNCHER,
 * then each activity that the running ones start, until no new one comes for [quietMillis].
 */
object StartDriver {

    fun start(timeoutMillis: Long = 90_000, quietMillis: Long = 4_000): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) {
            "the manifest names no launcher activity"
        }
        var current = launchActivity(launch)
        val launcherClass = current.get().javaClass
        val end = System.currentTimeMillis() + timeoutMillis
        var lastChange = System.currentTimeMillis()
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(50)
            val next = shadowOf(app).nextStartedActivity
            if (next != null && next.component != null) {
                current = launchActivity(next)
                lastChange = System.currentTimeMillis()
            } else if (current.get().javaClass != launcherClass &&
                System.currentTimeMillis() - lastChange > quietMillis
            ) {
                break
            }
        }
        return current.get()
    }

    @Suppress("UNCHECKED_CAST")
    private fun launchActivity(intent: Intent): ActivityController<Activity> {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** The texts of the views that are shown, in drawing order. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return texts
    }
}
