package com.dranotix.mobile.android.library.ui.event;

import android.content.Intent;

/**
 * Asks the registered activity, through the default EventBus, to start the activity of the intent.
 */
public class StartActivityRequest
{
    private final Intent intent;

    public StartActivityRequest(Intent intent)
    {
        this.intent = intent;
    } // end constructor

    public Intent getIntent()
    {
        return intent;
    } // end method: getIntent
} // end class: StartActivityRequest
