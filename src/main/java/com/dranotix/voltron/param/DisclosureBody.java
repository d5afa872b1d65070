/*
 * Holds the envelope of a disclosure event. It is built only through the nested Builder: the
 * chained setters fill the builder and build() passes it to the private constructor. The
 * constructor takes each value as is, so one builder can make several bodies, and the parameters
 * object is shared rather than copied.
 */
package com.dranotix.voltron.param;

/**
 * The Divolte event that carries disclosures: when it was made on the client, whether party and
 * session are new, the session and event ids, and the disclosures themselves.
 */
public class DisclosureBody {

    /**
     * Holds whatever long the builder was given. No unit is enforced here, and the value is 0 if
     * it was never set.
     */
    private final long clientTimestamp;
    private final boolean isNewParty;
    private final boolean isNewSession;
    private final String sessionId;
    private final String eventId;
    private final DisclosureData parameters;

    private DisclosureBody(Builder builder) {
        this.clientTimestamp = builder.clientTimestamp;
        this.isNewParty = builder.isNewParty;
        this.isNewSession = builder.isNewSession;
        this.sessionId = builder.sessionId;
        this.eventId = builder.eventId;
        // Only the reference is stored, so this body and its builder point at the same
        // DisclosureData.
        this.parameters = builder.parameters;
    }

    public long getClientTimestamp() {
        return clientTimestamp;
    }

    public boolean isNewParty() {
        return isNewParty;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getEventId() {
        return eventId;
    }

    public DisclosureData getParameters() {
        return parameters;
    }

    public static class Builder {
        private long clientTimestamp;
        private boolean isNewParty;
        private boolean isNewSession;
        private String sessionId;
        private String eventId;
        /**
         * Left null unless parameters() is called. build() checks neither this nor any other
         * field, so a body can be built with nulls and zeros.
         */
        private DisclosureData parameters;

        public Builder() {
        }

        public Builder clientTimestamp(long clientTimestamp) {
            this.clientTimestamp = clientTimestamp;
            return this;
        }

        public Builder isNewParty(boolean isNewParty) {
            this.isNewParty = isNewParty;
            return this;
        }

        public Builder isNewSession(boolean isNewSession) {
            this.isNewSession = isNewSession;
            return this;
        }

        public Builder sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder parameters(DisclosureData parameters) {
            this.parameters = parameters;
            return this;
        }

        /**
         * Each call makes a new body from the builder's current values, so later setter calls
         * affect only the bodies built after them.
         */
        public DisclosureBody build() {
            return new DisclosureBody(this);
        }
    }
}
