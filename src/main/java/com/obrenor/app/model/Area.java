package com.obrenor.app.model;

import java.io.Serializable;

/**
 * An area (section group) of a venue that offers or tickets belong to.
 */
public class Area implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
