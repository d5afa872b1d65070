/*
 * A serializable holder of an artist biography's text, built empty to be set later or given the
 * text at once.
 */
package com.obrenor.app.model;

import java.io.Serializable;

/**
 * The biography of an artist: its text.
 */
public class Biography implements Serializable {

    private String text;

    public Biography() {
    }

    public Biography(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
