package com.dranotix.voltron.internal.params;

import com.dranotix.voltron.param.MonetateEvent;

import java.util.List;

/**
 * The body of a decision request: the channel, the device's and the member's ids (left out when
 * null) and the events.
 */
public class DecisionRequestBody {

    public final String channel;
    public final String monetateId;
    public final String customerId;
    public final List<MonetateEvent> events;

    public DecisionRequestBody(String channel, String monetateId, String customerId,
                               List<MonetateEvent> events) {
        this.channel = channel;
        this.monetateId = monetateId;
        this.customerId = customerId;
        this.events = events;
    }
}
