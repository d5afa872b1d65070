package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A promotion attached to a ticket type, e.g. a presale that needs a password, with its info text.
 */
public class TicketPromo implements Serializable {

    private String promoName;
    private String infoText;
    private String userPassword;

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

}
