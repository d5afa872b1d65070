package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The texts of a ticket insurance offer, each a list of pieces (plain text and links): the intro
 * (which names the price per ticket), the body, the disclaimer and the footer.
 */
public class InsuranceOffer implements Serializable {

    private final ArrayList<InsuranceText> intro;
    private final ArrayList<InsuranceText> body;
    private final ArrayList<InsuranceText> disclaimer;
    private final ArrayList<InsuranceText> footer;

    public InsuranceOffer(ArrayList<InsuranceText> intro, ArrayList<InsuranceText> body,
                          ArrayList<InsuranceText> disclaimer, ArrayList<InsuranceText> footer) {
        this.intro = intro != null ? intro : new ArrayList<InsuranceText>();
        this.body = body != null ? body : new ArrayList<InsuranceText>();
        this.disclaimer = disclaimer != null ? disclaimer : new ArrayList<InsuranceText>();
        this.footer = footer != null ? footer : new ArrayList<InsuranceText>();
    }

    public ArrayList<InsuranceText> getIntro() {
        return intro;
    }

    public ArrayList<InsuranceText> getBody() {
        return body;
    }

    public ArrayList<InsuranceText> getDisclaimer() {
        return disclaimer;
    }

    public ArrayList<InsuranceText> getFooter() {
        return footer;
    }
}
