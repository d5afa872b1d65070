package com.obrenor.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * A ticket type offered for an event, with its promotions.
 */
public class Ticket implements Serializable {

    private String id;
    private String title;
    private boolean vip;
    private List<TicketPromo> promos;
    private List<TicketPrice> prices;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVIP() {
        return vip;
    }

    public void setVIP(boolean vip) {
        this.vip = vip;
    }

    public List<TicketPromo> getPromos() {
        return promos;
    }

    public void setPromos(List<TicketPromo> promos) {
        this.promos = promos;
    }


    public List<TicketPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<TicketPrice> prices) {
        this.prices = prices;
    }
}
