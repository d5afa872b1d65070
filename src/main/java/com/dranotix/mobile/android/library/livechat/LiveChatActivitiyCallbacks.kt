/*
 * Listens to activity lifecycle events for a live chat feature. It is built with a Context and, on
 * construction, takes a chat helper and an unread-count holder from LiveChatFactory. Every
 * lifecycle callback below has an empty body, so registering it has no effect on any activity.
 */
package com.dranotix.mobile.android.library.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

internal class LiveChatActivitiyCallbacks constructor(val context: Context) : Application.ActivityLifecycleCallbacks {

    private var currentActivity: Activity? = null

    /**
     * Both factory values are read once, when this object is constructed, and the captured
     * references are kept for its whole life.
     */
    private val liveChatHelper: LiveChatHelper = LiveChatFactory.liveChatHelper

    private val liveChatUnreadCountHolder: LiveChatActiveConversationHandler =
        LiveChatFactory.liveChatUnreadCountHolder

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        /* do nothing */
    }

    override fun onActivityStarted(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityResumed(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityPaused(activity: Activity) {
        /* do nothing */
    }

    override fun onActivityStopped(activity: Activity) {
        /* do nothing */
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        /* do nothing */
    }

    override fun onActivityDestroyed(activity: Activity) {
        /* do nothing */
    }
}
