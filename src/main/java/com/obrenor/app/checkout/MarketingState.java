package com.obrenor.app.checkout;

import java.util.ArrayList;
import java.util.List;

/**
 * The buyer's marketing choice in a checkout: whether the event's partners (and, in Canada, the
 * seller) may send offers, and the partners of the event in the cart.
 */
public class MarketingState {

    private boolean enabled;
    private List<String> partners = new ArrayList<>();

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<String> getPartners() {
        return partners;
    }

    void setPartners(List<String> partners) {
        this.partners = partners != null ? partners : new ArrayList<String>();
    }
}
