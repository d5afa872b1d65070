/*
 * Reports whether an activity class appears in any of the app's own tasks, matching its name
 * against each task's base intent component, top activity and base activity, and returning on the
 * first match.
 */
package com.dranotix.android.shared.util

import android.app.ActivityManager
import android.content.Context

fun isActivityInBackStack(activityClass: Class<*>, context: Context): Boolean {

    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val tasks = activityManager.appTasks
    for (task in tasks) {
        val taskInfo = task.taskInfo
        if (taskInfo.baseIntent.component?.className == activityClass.name ||
            taskInfo.topActivity?.className == activityClass.name ||
            taskInfo.baseActivity?.className == activityClass.name
        ) {
            return true
        }
    }
    return false
}
