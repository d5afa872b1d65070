package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An area (section group) of a venue that offers or tickets belong to.
 */
public class Area implements Serializable {

    private String id;
    private String description;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
