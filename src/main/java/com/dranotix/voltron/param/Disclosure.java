/*
 * Built only through the nested Builder. Each builder setter returns the builder so calls chain,
 * and build() passes the builder to the private constructor, which reads its fields. The PII list
 * is copied when the disclosure is built, so later additions to the builder never reach a
 * disclosure that has already been built.
 */
package com.dranotix.voltron.param;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One disclosure: which kinds of personal data (PII) were disclosed to which target, and on what
 * justification. Read and written by Gson (batch files and the Divolte request).
 */
public class Disclosure {

    private final int version;
    private final String target;
    private final String justificationType;
    private final String type;
    private final List<String> disclosedPII;

    private Disclosure(Builder builder) {
        this.version = builder.version;
        this.target = builder.target;
        this.justificationType = builder.justificationType;
        this.type = builder.type;
        // This copy keeps a builder that is reused after build() from changing this disclosure's
        // list.
        this.disclosedPII = new ArrayList<>(builder.disclosedPII);
    }

    public int getVersion() {
        return version;
    }

    public String getTarget() {
        return target;
    }

    public String getJustificationType() {
        return justificationType;
    }

    public String getType() {
        return type;
    }

    public List<String> getDisclosedPII() {
        return disclosedPII;
    }

    public static class Builder {
        /**
         * Defaults to 0 when version() is never called; the string fields default to null, and
         * build() checks none of them.
         */
        private int version;
        private String target;
        private String justificationType;
        private String type;
        private final List<String> disclosedPII = new ArrayList<>();

        public Builder() {
        }

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        public Builder target(String target) {
            this.target = target;
            return this;
        }

        public Builder justificationType(String justificationType) {
            this.justificationType = justificationType;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        /**
         * Varargs: addDisclosedPII("a", "b") adds two entries, and a call with no arguments adds
         * none. Duplicates are kept, in call order.
         */
        public Builder addDisclosedPII(String... pii) {
            disclosedPII.addAll(Arrays.asList(pii));
            return this;
        }

        public Disclosure build() {
            return new Disclosure(this);
        }
    }
}
