package com.dranotix.mobile.android.library.dataservices;

import android.os.Bundle;

/**
 * Posted on the event bus by {@link GcmReceiver} for each push intent it handled, with the
 * intent's extras.
 */
public class PushEvent {

    private final PushEventType.Category category;
    private final Bundle extras;

    public PushEvent(PushEventType.Category category, Bundle extras) {
        this.category = category;
        this.extras = extras;
    }

    public PushEventType.Category getCategory() {
        return category;
    }

    /** The extras of the push intent; null when it had none. */
    public Bundle getExtras() {
        return extras;
    }
}
