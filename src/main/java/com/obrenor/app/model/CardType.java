package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A kind of payment card that a country accepts: its id, its code (e.g. "VI") and its name.
 * The name is what a card type list shows.
 */
public class CardType implements Serializable {

    private String id;
    private String code;
    private String cardType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    @Override
    public String toString() {
        return cardType != null ? cardType : "";
    }
}
