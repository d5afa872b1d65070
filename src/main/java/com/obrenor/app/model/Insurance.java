package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The ticket insurance offered with a cart: the offer's texts and the answers the buyer may choose.
 */
public class Insurance implements Serializable {

    private final InsuranceOffer insuranceOffer;
    private final ArrayList<InsuranceChoice> insuranceChoices;

    public Insurance(InsuranceOffer insuranceOffer, ArrayList<InsuranceChoice> insuranceChoices) {
        this.insuranceOffer = insuranceOffer;
        this.insuranceChoices = insuranceChoices != null ? insuranceChoices : new ArrayList<InsuranceChoice>();
    }

    public InsuranceOffer getInsuranceOffer() {
        return insuranceOffer;
    }

    public ArrayList<InsuranceChoice> getInsuranceChoices() {
        return insuranceChoices;
    }
}
