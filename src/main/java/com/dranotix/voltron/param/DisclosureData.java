/*
 * Groups one member's disclosures within a single domain. It is built through the nested Builder,
 * and build() copies the collected disclosures into a new list, so the builder can keep adding
 * without changing data already built.
 */
package com.dranotix.voltron.param;

import java.util.ArrayList;
import java.util.List;

/**
 * The disclosures of one member (by hmac id) in one domain.
 */
public class DisclosureData {

    private final String memberId;
    private final String domain;
    private final List<Disclosure> disclosures;

    private DisclosureData(Builder builder) {
        this.memberId = builder.memberId;
        this.domain = builder.domain;
        this.disclosures = new ArrayList<>(builder.disclosures);
    }

    public String getMemberId() {
        return memberId;
    }

    public String getDomain() {
        return domain;
    }

    public List<Disclosure> getDisclosures() {
        return disclosures;
    }

    public static class Builder {
        /**
         * memberId and domain stay null unless set; build() checks neither.
         */
        private String memberId;
        private String domain;
        private final List<Disclosure> disclosures = new ArrayList<>();

        public Builder() {
        }

        public Builder memberId(String memberId) {
            this.memberId = memberId;
            return this;
        }

        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        /**
         * Appends in call order. The same Disclosure added twice appears twice, and null is
         * accepted.
         */
        public Builder addDisclosure(Disclosure disclosure) {
            disclosures.add(disclosure);
            return this;
        }

        public DisclosureData build() {
            return new DisclosureData(this);
        }
    }
}
