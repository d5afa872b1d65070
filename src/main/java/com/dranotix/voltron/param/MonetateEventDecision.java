package com.dranotix.voltron.param;

/**
 * Asks for the decisions; requestId ties the answer to this request, includeReporting asks for
 * the impressions to report.
 */
public class MonetateEventDecision extends MonetateEvent {

    public String requestId;
    public boolean includeReporting;

    public MonetateEventDecision() {
        super("monetate:decision:DecisionRequest");
    }
}
