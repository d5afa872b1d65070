/*
 * Holds an event promoter's numeric id and name as a plain serializable bean; an unset id reads as
 * 0.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The promoter of an event.
 */
public class Promoter implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
