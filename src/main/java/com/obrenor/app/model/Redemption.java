package com.obrenor.app.model;

import java.io.Serializable;

/**
 * A ticket redemption (tickets given away through a link with a token): its status ("redeemed"
 * once claimed), the encrypted email address of the member who claimed it, the name of the source
 * that gave the tickets, and its banner images.
 */
public class Redemption implements Serializable {

    private String redemtionStatus;
    private String emailAddress;
    private String sourceName;
    private RedemptionImages redemptionImages;

    public String getRedemtionStatus() {
        return redemtionStatus;
    }

    public void setRedemtionStatus(String redemtionStatus) {
        this.redemtionStatus = redemtionStatus;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public RedemptionImages getRedemptionImages() {
        return redemptionImages;
    }

    public void setRedemptionImages(RedemptionImages redemptionImages) {
        this.redemptionImages = redemptionImages;
    }
}
