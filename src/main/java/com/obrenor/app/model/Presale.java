package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A presale of an event and the date range in which it runs.
 */
public class Presale implements Serializable {

    private String name;
    private DateRange date;
    private String label;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DateRange getDate() {
        return date;
    }

    public void setDate(DateRange date) {
        this.date = date;
    }

    /**
     * The title of the presale as shown to the user.
     */
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
