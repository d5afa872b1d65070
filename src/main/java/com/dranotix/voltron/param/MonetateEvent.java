package com.dranotix.voltron.param;

/**
 * An event sent to the personalization service; eventType says which kind it is.
 */
public abstract class MonetateEvent {

    public final String eventType;

    protected MonetateEvent(String eventType) {
        this.eventType = eventType;
    }
}
