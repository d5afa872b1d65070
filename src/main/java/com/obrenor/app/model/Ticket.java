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
    private List<Area> areas;
    private int minQuantity;
    private int maxQuantity;
    private int multipleQuantity = 1;
    private int exactQuantity;
    private String vipTicketOfferInfo;
    private String vipLinkUrl;
    private String vipLinkText;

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

    /**
     * The areas (price levels / sections) that the ticket type can be bought in; null when the
     * event gives none.
     */
    public List<Area> getAreas() {
        return areas;
    }

    public void setAreas(List<Area> areas) {
        this.areas = areas;
    }

    public int getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(int minQuantity) {
        this.minQuantity = minQuantity;
    }

    public int getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(int maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    /**
     * The step of the quantities that can be bought (2: only pairs); at least 1.
     */
    public int getMultipleQuantity() {
        return multipleQuantity;
    }

    public void setMultipleQuantity(int multipleQuantity) {
        this.multipleQuantity = Math.max(1, multipleQuantity);
    }

    /**
     * The one quantity that must be bought, or 0 when any quantity from min to max may be.
     */
    public int getExactQuantity() {
        return exactQuantity;
    }

    public void setExactQuantity(int exactQuantity) {
        this.exactQuantity = exactQuantity;
    }

    /**
     * What a VIP package offers; empty for a ticket type that is not a VIP package.
     */
    public String getVipTicketOfferInfo() {
        return vipTicketOfferInfo;
    }

    public void setVipTicketOfferInfo(String vipTicketOfferInfo) {
        this.vipTicketOfferInfo = vipTicketOfferInfo;
    }

    public String getVipLinkUrl() {
        return vipLinkUrl;
    }

    public void setVipLinkUrl(String vipLinkUrl) {
        this.vipLinkUrl = vipLinkUrl;
    }

    public String getVipLinkText() {
        return vipLinkText;
    }

    public void setVipLinkText(String vipLinkText) {
        this.vipLinkText = vipLinkText;
    }

    /**
     * Whether the ticket type has a promotion other than the default presale of the given name
     * (a presale that asks for its own code). Names are compared without regard to case.
     */
    public boolean hasNonObreNorPromos(String defaultPresaleName) {
        if (promos != null) {
            for (TicketPromo promo : promos) {
                if (promo != null && promo.getPromoName() != null
                        && !promo.getPromoName().equalsIgnoreCase(defaultPresaleName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether the ticket type has the app-only presale of the given name (compared without regard
     * to case).
     */
    public boolean hasTmAppPromo(String appPresaleName) {
        if (promos != null && appPresaleName != null) {
            for (TicketPromo promo : promos) {
                if (promo != null && appPresaleName.equalsIgnoreCase(promo.getPromoName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
