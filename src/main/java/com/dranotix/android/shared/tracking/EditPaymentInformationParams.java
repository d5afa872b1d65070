package com.dranotix.android.shared.tracking;

import java.util.HashMap;
import java.util.Map;

/**
 * The values of a payment method edit: the card type and the billing region and postal code.
 */
public class EditPaymentInformationParams {
    private static final String CARD_TYPE = "Card Type";
    private static final String BILLING_REGION = "Billing Region";
    private static final String BILLING_POSTAL_CODE = "Billing Postal Code";

    private final Map<String, String> paramMap = new HashMap<>();

    public void build(String cardType, String region, String postalCode) {
        paramMap.put(CARD_TYPE, cardType);
        paramMap.put(BILLING_REGION, region);
        paramMap.put(BILLING_POSTAL_CODE, postalCode);
    }

    public Map<String, String> getParamMap() {
        return paramMap;
    }
}
