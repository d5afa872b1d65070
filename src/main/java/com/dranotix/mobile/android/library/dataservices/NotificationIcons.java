package com.dranotix.mobile.android.library.dataservices;

import com.dranotix.android.shared.R;

/**
 * The small icons of the notifications that the app posts itself (pushes it shows and local
 * reminders): the app's icon, the same one the group summaries use.
 */
public final class NotificationIcons {

    /** The small icon of the notifications built from a push message. */
    public static final int defaultIcon = R.drawable.tm_app_icon;

    /** The small icon of local notifications (transfer reminders). */
    public static final int smallIcon = R.drawable.tm_app_icon;

    private NotificationIcons() {
    }
}
