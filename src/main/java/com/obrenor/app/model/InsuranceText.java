package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A piece of the text of a ticket insurance offer: plain text, or a link when it has a url (the
 * text is then the link's title).
 */
public class InsuranceText implements Serializable {

    private final String text;
    private final String url;

    public InsuranceText(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
