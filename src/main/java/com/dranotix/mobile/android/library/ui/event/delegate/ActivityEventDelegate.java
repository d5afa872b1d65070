/*
 * Turns events on the default EventBus into calls on one TmActivity: after register, posted
 * FinishActivityRequest, StartActivityRequest and PermissionsRequest events finish the activity,
 * start the event's intent or ask for permissions. unregister stops delivery and drops the
 * reference.
 */
package com.dranotix.mobile.android.library.ui.event.delegate;

import androidx.core.app.ActivityCompat;

import com.dranotix.mobile.android.library.ui.activity.TmActivity;
import com.dranotix.mobile.android.library.ui.event.FinishActivityRequest;
import com.dranotix.mobile.android.library.ui.event.PermissionsRequest;
import com.dranotix.mobile.android.library.ui.event.StartActivityRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActivityEventDelegate
{
    private TmActivity activity;

    public void register(TmActivity activity)
    {
        EventBus.getDefault().register(this);
        this.activity = activity;
    } // end method: register


    public void unregister()
    {
        EventBus.getDefault().unregister(this);
        // Clears the reference after unsubscribing, so the delegate no longer holds the activity
        // once it is detached.
        activity = null;
    } // end method: unregister


    @SuppressWarnings("unused")
    @Subscribe
    public void onFinishRequested(FinishActivityRequest request)
    {
        activity.finish();
    } // end method: onFinishRequested


    @SuppressWarnings("unused")
    @Subscribe
    public void onStartActivityRequest(StartActivityRequest request)
    {
        activity.startActivity(request.getIntent());
    } // end method: onStartActivityRequest


    @SuppressWarnings("unused")
    @Subscribe
    public void onPermissionsRequest(PermissionsRequest request)
    {
        // The outcome is reported to the activity's onRequestPermissionsResult with this same
        // request code.
        ActivityCompat.requestPermissions(activity, request.permissions, request.requestCode);
    } // end method: onPermissionsRequest

} // end class: ActivityEventDelegate
