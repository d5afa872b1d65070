package com.dranotix.mobile.android.library.ui.event;

/**
 * Asks the registered activity, through the default EventBus, to finish.
 */
public class FinishActivityRequest
{
} // end class: FinishActivityRequest
