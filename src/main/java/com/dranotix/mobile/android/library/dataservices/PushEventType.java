package com.dranotix.mobile.android.library.dataservices;

/**
 * The kinds of {@link PushEvent} that the push receiver posts on the event bus.
 */
public final class PushEventType {

    /**
     * What a push event is about; subscribers that want every push take ANY.
     */
    public enum Category {
        /** Any push intent the receiver handled (a message, a registration, another action). */
        ANY
    }

    private PushEventType() {
    }
}
