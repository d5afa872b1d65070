/*
 * Drives the hosting activity's support action bar for a fragment and ties inbox listening to that
 * fragment's lifecycle. The observer registered in init makes onStart add this object as an inbox
 * response listener and onStop remove it. The other callbacks only call super, and
 * onInboxMessagesChanged does nothing. The action bar methods look up the fragment's activity on
 * each call, act only on a non-finishing AppCompatActivity, and post the change through
 * runOnUiThread.
 */
package com.dranotix.mobile.android.library.notification.badge.handler

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R

class ActionBarBadgeHandler constructor(private val fragment: Fragment?): DefaultLifecycleObserver, InboxMessageManager.InboxResponseListener {

    init {
        // With a null fragment nothing is observed, so the listener is never registered, and the
        // action bar methods do nothing because the activity lookup yields null.
        fragment?.lifecycle?.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // If the push module or its inbox manager is null, registration is skipped silently;
        // onStop mirrors this, so the listener is dropped each time the fragment stops.
        SharedToolkit.getTmPushModuleInterface()?.inboxMessageManager?.registerInboxResponseListener(this)
    }

    override fun onStop(owner: LifecycleOwner) {
        SharedToolkit.getTmPushModuleInterface()?.inboxMessageManager?.unregisterInboxResponseListener(this)
    }

    override fun onInboxMessagesChanged(messages: MutableList<InboxMessage>) {
    }

    fun setActionBar(toolbar: Toolbar?) {
        val activity: FragmentActivity? = fragment?.activity
        // A fragment that is not attached has no activity, so the call is ignored.
        if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
            activity.runOnUiThread {
                activity.setSupportActionBar(toolbar)
            }
        }
    }

    fun setTitle(title: CharSequence) {
        val activity: FragmentActivity? = fragment?.activity
        if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
            // If no support action bar has been set, for example before setActionBar, the title is
            // not applied.
            activity.supportActionBar?.let {
                activity.runOnUiThread {
                    it.setTitle(title)
                    it.setDisplayShowTitleEnabled(true)
                }
            }
        }
    }

    fun setTitle(title: Int) {
        val activity: FragmentActivity? = fragment?.activity
        if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
            activity.supportActionBar?.let {
                activity.runOnUiThread {
                    it.setTitle(title)
                    it.setDisplayShowTitleEnabled(true)
                }
            }
        }
    }

    fun setHome() {
        val activity: FragmentActivity? = fragment?.activity
        if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
            activity.supportActionBar?.let {
                activity.runOnUiThread {
                    // setHome and setNotHome differ only in this drawable, and
                    // invalidateOptionsMenu asks the activity to rebuild its menu afterwards.
                    it.setHomeAsUpIndicator(R.drawable.ic_menu_badge)
                    it.setDisplayHomeAsUpEnabled(true)
                    activity.invalidateOptionsMenu()
                }
            }
        }
    }

    fun setNotHome() {
        val activity: FragmentActivity? = fragment?.activity
        if (activity != null && !activity.isFinishing && activity is AppCompatActivity) {
            activity.supportActionBar?.let {
                activity.runOnUiThread {
                    it.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
                    it.setDisplayHomeAsUpEnabled(true)
                    activity.invalidateOptionsMenu()
                }
            }
        }
    }
}
