package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A state or province of a country: its id, name and abbreviation. The name is what a state list
 * shows.
 */
public class Region implements Serializable {

    private String id;
    private String stateName;
    private String abbrev;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getAbbrev() {
        return abbrev;
    }

    public void setAbbrev(String abbrev) {
        this.abbrev = abbrev;
    }

    /** Whether the region carries a code (its id); the hint row of a state list has none. */
    public boolean hasRegionCode() {
        return id != null && !id.isEmpty() && !"-1".equals(id);
    }

    public String getRegionCode() {
        return id;
    }

    @Override
    public String toString() {
        return stateName != null ? stateName : "";
    }
}
