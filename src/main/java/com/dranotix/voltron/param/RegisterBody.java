/*
 * Holds the data of a registration: the artist id, the registrant, the chosen event ids and the
 * accepted legal item ids. It is made only through Builder, which collects the values one call at
 * a time and hands itself to the private constructor in build(). Any value never set stays null,
 * and build() does not check for that.
 */
package com.dranotix.voltron.param;

import java.util.List;

/**
 * The body of a registration: the artist, the fan, the events chosen and the legal items
 * accepted (by id).
 */
public class RegisterBody {

    private final String artistId;
    private final Registrant registrant;
    private final List<String> eventIds;
    private final List<String> acceptedLegalItems;

    /**
     * Copies the builder's references, not the lists themselves, so later changes to a list passed
     * to the builder also show in this body.
     */
    private RegisterBody(Builder builder) {
        this.artistId = builder.artistId;
        this.registrant = builder.registrant;
        this.eventIds = builder.eventIds;
        this.acceptedLegalItems = builder.acceptedLegalItems;
    }

    public String getArtistId() {
        return artistId;
    }

    public Registrant getRegistrant() {
        return registrant;
    }

    public List<String> getEventIds() {
        return eventIds;
    }

    public List<String> getAcceptedLegalItems() {
        return acceptedLegalItems;
    }

    /**
     * Each setter returns the same builder so calls can be chained, and calling build() again
     * makes another body from the builder's current values.
     */
    public static class Builder {
        private String artistId;
        private Registrant registrant;
        private List<String> eventIds;
        private List<String> acceptedLegalItems;

        public Builder artistId(String artistId) {
            this.artistId = artistId;
            return this;
        }

        public Builder registrant(Registrant registrant) {
            this.registrant = registrant;
            return this;
        }

        public Builder eventIds(List<String> eventIds) {
            this.eventIds = eventIds;
            return this;
        }

        public Builder acceptedLegalItems(List<String> acceptedLegalItems) {
            this.acceptedLegalItems = acceptedLegalItems;
            return this;
        }

        public RegisterBody build() {
            return new RegisterBody(this);
        }
    }
}
