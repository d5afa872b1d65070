package com.obrenor.app.model;

import java.io.Serializable;

/**
 * One answer to a ticket insurance offer: its id, its label, and whether choosing it declines
 * the insurance.
 */
public class InsuranceChoice implements Serializable {

    private final String id;
    private final String label;
    private final boolean decline;

    public InsuranceChoice(String id, String label, boolean decline) {
        this.id = id;
        this.label = label;
        this.decline = decline;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isDecline() {
        return decline;
    }
}
