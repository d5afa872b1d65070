package com.obrenor.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The member's order list as loaded: its entries in the order shown, and whether the member's
 * account is restricted.
 */
public class OrderResult implements Serializable {

    private List<OrderListItem> items = new ArrayList<>();
    private boolean restricted;

    public List<OrderListItem> getItems() {
        return items;
    }

    public void setItems(List<OrderListItem> items) {
        this.items = items != null ? items : new ArrayList<OrderListItem>();
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
