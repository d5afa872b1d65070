/*
 * Holds one ticket offer: its fee list, price limits, quantity bounds, seat and area details, and
 * flags set by callers. getTotalOffer and getPrice each derive a Price by walking the fee list,
 * skipping TOTAL_CHARGES and taking the currency from the first fee that has one. The
 * displayOfferWithFees flag picks which total the no-argument getTotalOffer returns. compareTo and
 * toString both go through that method, so the flag also decides how offers sort and print.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.Utils;
import com.obrenor.app.model.Area;
import com.obrenor.app.model.Price;

import java.io.Serializable;
import java.util.List;

public class Offer implements Serializable, Comparable<Offer> {

    public Price getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Price originalPrice) {
        this.originalPrice = originalPrice;
    }

    private Price originalPrice;

    private Price maxResaleListingPrice;

    public Price getMaxResaleListingPrice() {
        return maxResaleListingPrice;
    }

    public void setMaxResaleListingPrice(Price maxResaleListingPrice) {
        this.maxResaleListingPrice = maxResaleListingPrice;
    }

    public List<Fee> getFees() {
        return fees;
    }

    public void setFees(List<Fee> fees) {
        this.fees = fees;
    }

    private List<Fee> fees;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    private String offerId;

    public SeatDetails getAttributes() {
        return attributes;
    }

    public void setAttributes(SeatDetails attributes) {
        this.attributes = attributes;
    }

    private SeatDetails attributes;

    public boolean isResale() {
        return resale;
    }

    public void setResale(boolean resale) {
        this.resale = resale;
    }

    private boolean resale;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    private int quantity;

    public int getMinQty() {
        return minQty;
    }

    public void setMinQty(int minQty) {
        this.minQty = minQty;
    }

    private int minQty;

    public int getMaxQty() {
        return maxQty;
    }

    public void setMaxQty(int maxQty) {
        this.maxQty = maxQty;
    }

    private int maxQty;

    public void setDisplayOfferWithFees(boolean displayOfferWithFees) {
        this.displayOfferWithFees = displayOfferWithFees;
    }

    /**
     * Defaults to false, so offers report and compare by their base price unless a caller opts
     * into the fee-inclusive total; there is no getter.
     */
    private boolean displayOfferWithFees = false;

    public List<Area> getAreaDetails() {
        return areaDetails;
    }

    public void setAreaDeatils(List<Area> areaDetails) {
        this.areaDetails = areaDetails;
    }

    private List<Area> areaDetails;

    public List<Integer> getSellableQuantities() {
        return sellableQuantities;
    }

    public void setSellableQuantities(List<Integer> sellableQuantities) {
        this.sellableQuantities = sellableQuantities;
    }

    private List<Integer> sellableQuantities;

    /**
     * Get the total offer, with or without fees depending on the displayOfferWithFees setting.
     */
    public Price getTotalOffer() {
        return getTotalOffer(displayOfferWithFees);
    }

    /**
     * @param displayOfferWithFees true: sum of all fees except the total charges.
     *                             false: only the first face value or price fee.
     * @return null if there are no fees
     */
    public Price getTotalOffer(boolean displayOfferWithFees) {
        if (Utils.isEmpty(fees)) {
            return null;
        }

        double total = 0.0;
        String currency = null;

        for (Fee fee : fees) {

            // This check runs before the TOTAL_CHARGES skip, so a TOTAL_CHARGES fee can still
            // supply the currency.
            if (Utils.isEmpty(currency)) {
                currency = fee.getCurrency();
            }

            if (fee.getType() == FeeType.TOTAL_CHARGES) continue;

            if (displayOfferWithFees) {
                total = total + fee.getAmount();
            } else {
                // Only sets total while it is still 0.0, so the first PRICE or FACE_VALUE fee with
                // a non-zero amount wins; e.g. fees PRICE 50, SERVICE_FEE 5, FACE_VALUE 40 give 50
                // here and 95 with fees included.
                if ((fee.getType() == FeeType.FACE_VALUE && 0.0 == total) ||
                        fee.getType() == FeeType.PRICE && 0.0 == total) {
                    total = fee.getAmount();
                }
            }
        }

        // A Price is returned even when no fee matched, with amount 0.0 and a null currency if no
        // fee carried one.
        Price price = new Price();
        price.setAmount(total);
        price.setCurrency(currency);
        return price;
    }

    /**
     * Get the price of the ticket not including fees; the displayed amount holds the sum of all fees.
     */
    public Price getPrice() {
        if (Utils.isEmpty(fees)) {
            return null;
        }

        double price = 0.0;
        String currency = null;
        double displayedAmount = 0.0;

        for (Fee fee : fees) {

            if (Utils.isEmpty(currency)) {
                currency = fee.getCurrency();
            }

            if (fee.getType() == FeeType.TOTAL_CHARGES) continue;
            // A later PRICE fee overwrites an earlier one, and FACE_VALUE is not treated as a
            // price here, unlike getTotalOffer.
            if (fee.getType() == FeeType.PRICE) {
                price = fee.getAmount();
            }
            // Every fee except TOTAL_CHARGES counts, the price included: PRICE 50, FACILITY_CHARGE
            // 3, TAX 2 give amount 50 and displayed amount 55.
            displayedAmount += fee.getAmount();
        }


        Price dprice = new Price();
        dprice.setAmount(price);
        dprice.setDisplayedAmount(displayedAmount);
        dprice.setCurrency(currency);

        return dprice;
    }


    @Override
    public String toString() {
        // String concatenation prints null for the total when the fee list is empty.
        return "Offer{" +
                getOfferId() + "," + getTotalOffer() + "," + isResale() +
                '}';
    }

    @Override
    public int compareTo(Offer another) {
        // Orders offers by ascending total using exact double equality, so totals differing only
        // by rounding are not treated as equal.
        if (getTotalOffer().getAmount() == another.getTotalOffer().getAmount()) {
            return 0;
        }
        return getTotalOffer().getAmount() > another.getTotalOffer().getAmount() ? 1 : -1;

    }

    public List<Area> getSeatAttributes() {
        return seatAttributes;
    }

    public void setSeatAttributes(List<Area> seatAttributes) {
        this.seatAttributes = seatAttributes;
    }

    /**
     * Kept apart from areaDetails though both hold Area lists; each has its own accessors.
     */
    private List<Area> seatAttributes;

    private String externalEventId;
    private boolean specificSeatsDetermined;
    private String description;

    /** The id of the event in the outside system that sells this offer, if any. */
    public String getExternalEventId() {
        return externalEventId;
    }

    public void setExternalEventId(String externalEventId) {
        this.externalEventId = externalEventId;
    }

    /** Whether the seats of this offer are known (else they are assigned later). */
    public boolean isSpecificSeatsDetermined() {
        return specificSeatsDetermined;
    }

    public void setSpecificSeatsDetermined(boolean specificSeatsDetermined) {
        this.specificSeatsDetermined = specificSeatsDetermined;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
