/*
 * Holds a cart's offers, fee lists, warnings, payments and event flags, and derives money and
 * ticket totals from them. The summary fees come from the totals list, where getGrandTotal and
 * getUnpaidBalance each pick one fee by type. getTicketTotal, getTotalFaceValue, getFeeTotal and
 * getTotalTicketCt instead walk each offer's own fee list. The derived getters read offers and
 * totals directly, so those lists should be set before they are called; addOffer and addTotalFee
 * append to whatever list was set.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;
import com.obrenor.app.model.resale.CartOffer;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;
import com.obrenor.app.model.resale.Payment;
import com.obrenor.app.model.resale.Warning;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Cart implements Serializable {
    private String      id;
    private List<Fee>   totals;
    private List<Fee>   fees;
    private List<CartOffer> offers;
    private List<Warning> warnings;
    private int quantity;
    /**
     * -1 means no hold time has been received; update copies in only positive values.
     */
    private int holdTime = -1;
    /**
     * -1 marks "not yet known"; the first setQuantity call copies the quantity in while this is
     * still negative.
     */
    private int availableQuantity = -1;
    private List<UpsellCartItem> upsells;
    private Map<String, Payment> paymentMap;
    private boolean	containsVipTicket =				false;
    private String	edpType =						"";
    private	List<String>			eventPartners =	new ArrayList<>(0);
    private boolean	isResaleEligibleEvent =			false;
    private boolean isMixedInventory = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<CartOffer> getOffers() {
        return offers;
    }

    public void addOffer(CartOffer offer) {
        offers.add(offer);
    }

    public void setOffers(List<CartOffer> offers) {
        this.offers = offers;
    }

    public List<Fee> getTotalFees() {
        return totals;
    }

    public void addTotalFee(Fee fee) {
        this.totals.add(fee);
    }

    public void setTotalFees(List<Fee> fees) {
        this.totals = fees;
    }

    public List<UpsellCartItem> getUpsells() {
        return upsells;
    }

    public void setUpsells(List<UpsellCartItem> upsells) {
        this.upsells = upsells;
    }

    public int getHoldTime() {
        return holdTime;
    }

    public void setHoldTime(int holdTime) {
        this.holdTime = holdTime;
    }

    /**
     * Merges a newer cart into this one, but only its hold time, and only when that is above zero,
     * so a 0 or -1 from the incoming cart keeps the current value. A null cart is ignored.
     */
    public void update(Cart cart) {
        if (cart == null) {
            return;
        }
        // update hold time
        int holdTime = cart.getHoldTime();
        if (holdTime > 0) {
            this.setHoldTime(holdTime);
        }
    }

    /**
     * Scans all total fees and keeps the amount of the last one typed TOTAL_CHARGES; returns 0
     * when none matches.
     */
    public double getGrandTotal() {
        double total = 0;
        for (Fee fee : getTotalFees()) {
            if (FeeType.TOTAL_CHARGES.equals(fee.getType())) {
                total = fee.getAmount();
            }
        }
        return total;
    }

    /**
     * Same scan as getGrandTotal, keyed on BALANCE_DUE: the last match wins and 0 means no such
     * fee.
     */
    public double getUnpaidBalance() {
        double balance = 0;
        for (Fee fee : getTotalFees()) {
            if (FeeType.BALANCE_DUE.equals(fee.getType())) {
                balance = fee.getAmount();
            }
        }
        return balance;
    }

    /**
     * Adds each PRICE fee amount once per offer, not multiplied by the offer quantity; an offer
     * priced 20 with quantity 3 adds 20 here but 60 in getTotalFaceValue. Offers with empty fee
     * lists are skipped.
     */
    public double getTicketTotal() {
        double total = 0;
        for (CartOffer offer : this.getOffers()) {
            if (Utils.isEmpty(offer.getFees())) {
                continue;
            }
            for (Fee fee : offer.getFees()) {
                if (fee.getType() == FeeType.PRICE) {
                    total += fee.getAmount();
                }
            }
        }
        return total;
    }

    public int getQuantity() {
        return quantity;
    }

    /**
     * Also sets availableQuantity, but only while it still holds its negative unset value, so an
     * earlier explicit setAvailableQuantity is kept.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
        if (this.availableQuantity < 0) {
            this.availableQuantity = quantity;
        }
    }

    public List<Warning> getWarnings() {
        return warnings;
    }

    public int getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(int availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public void setWarnings(List<Warning> warnings) {
        this.warnings = warnings;
    }

    public List<Fee> getFees() {
        return this.fees;
    }

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    /**
     * Starts a new list when Utils.isEmpty reports the current one empty, then appends.
     */
    public void addFee(Fee fee) {
        if (Utils.isEmpty(this.fees)) {
            this.fees = new ArrayList<Fee>();
        }
        this.fees.add(fee);
    }

    /**
     * Falls back to "USD" when there are no totals; otherwise uses the first total fee's currency
     * for the whole cart.
     */
    public String getCurrency() {
        if (Utils.isEmpty(totals)) {
            return "USD";
        }
        return totals.get(0).getCurrency();
    }

    public boolean containsVipTicket() {
        return containsVipTicket;
    }

    public void setContainsVipTicket(boolean containsVipTicket) {
        this.containsVipTicket = containsVipTicket;
    }

    public void setMixedInventory(boolean isMixed) {
        this.isMixedInventory = isMixed;
    }

    public boolean isMixedInventory() {
        return isMixedInventory;
    }

    /**
     * Sums amount times offer quantity for every positive PRICE, FACE_VALUE or TICKET_VALUE fee,
     * skipping null and non-positive fees. An offer of quantity 2 with PRICE 30 and FACE_VALUE 25
     * adds 60 + 50 = 110, since each matching type counts.
     */
    public double getTotalFaceValue() {
        double facevalue = 0;
        List<CartOffer> offers = this.getOffers();
        if (Utils.isEmpty(offers)) {
            return facevalue;
        }
        List<Fee> fees = null;
        for (CartOffer offer : offers) {
            fees = offer.getFees();
            if (Utils.isEmpty(fees)) {
                continue;
            }
            for (Fee fee : fees) {
                if (fee == null || fee.getAmount() <= 0) {
                    continue;
                }
                FeeType type = fee.getType();
                if (FeeType.PRICE == type || FeeType.FACE_VALUE == type || FeeType.TICKET_VALUE == type) {
                    facevalue += fee.getAmount() * offer.getQuantity();
                }
            }
        }
        return facevalue;
    }

    /**
     * Same walk as getTotalFaceValue for a single fee type: an offer of quantity 4 with one
     * positive fee of that type at 2.5 adds 10.
     */
    public double getFeeTotal(FeeType feeType) {
        double fee_total = 0;
        List<CartOffer> offers = this.getOffers();
        if (Utils.isEmpty(offers)) {
            return fee_total;
        }
        List<Fee> fees = null;
        for (CartOffer offer : offers) {
            fees = offer.getFees();
            if (Utils.isEmpty(fees)) {
                continue;
            }
            for (Fee fee : fees) {
                if (fee == null || fee.getAmount() <= 0 || feeType != fee.getType()) {
                    continue;
                }
                fee_total += fee.getAmount() * offer.getQuantity();
            }
        }
        return fee_total;
    }

    /**
     * Adds the quantity only of offers that carry at least one fee; an offer with an empty fee
     * list adds nothing.
     */
    public int getTotalTicketCt() {
        int ticketCt = 0;
        List<CartOffer> offers = this.getOffers();
        if (Utils.isEmpty(offers)) {
            return ticketCt;
        }
        List<Fee> fees = null;
        for (CartOffer offer : offers) {
            fees = offer.getFees();
            if (Utils.isEmpty(fees)) {
                continue;
            }
            ticketCt += offer.getQuantity();
        }
        return ticketCt;
    }

    public Map<String, Payment> getPaymentMap() {
        return paymentMap;
    }

    public void setPaymentMap(Map<String, Payment> payment) {
        this.paymentMap = payment;
    }

    /**
     * Keeps the first payment stored under an id, so a later call with the same id leaves it
     * unchanged. The map is created on first use.
     */
    public void addPayments(String id, Payment payment) {
        if (Utils.isEmpty(paymentMap)) {
            paymentMap = new HashMap<>();
        }
        if (!this.paymentMap.containsKey(id)) {	// filter duplicates
            this.paymentMap.put(id, payment);
        }
    }

    public String getSourceEdp() {
        return edpType;
    }

    public void setSourceEdp(String sourceEdp) {
        this.edpType = sourceEdp;
    }

    public void setEventPartners(List<String> partners) {
        this.eventPartners = partners;
    }

    public List<String> getEventPartners() {
        return this.eventPartners;
    }

    public boolean isResaleEligibleEvent() {
        return isResaleEligibleEvent;
    }

    public void setResaleEligibleEvent(boolean resaleEligibileEvent) {
        this.isResaleEligibleEvent = resaleEligibileEvent;
    }
}
