package com.obrenor.app.model.resale;

import com.obrenor.app.model.Price;

import java.util.List;

/**
 * Contains the offers available for the current page 
 * and information about the offers (total count, etc.) 
 * 
 */
public class AvailableOffers {

	/**
	 * Holds only the current page's offers. The count across all pages is in quantity, which
	 * toString prints as totalOffers.
	 */
	private List<Offer> offers;
	private int quantity;
	private int startingPage;
	private int totalPages;
	private int currentPage;
	/**
	 * The min, max, quartile and median prices are stored as given. Nothing here checks that they
	 * are in order or that they match the listed offers.
	 */
	private Price minDisplayPrice;
	private Price maxDisplayPrice;
	private Price firstQuartilePrice;
	private Price medianPrice;
    private String sourceRegionId;
    // when set, the pricing screen expands the resale lists automatically
    private boolean autoExpandResale = false;
	/**
	 * Independent of autoExpandResale. Both start false, so the resale lists stay collapsed unless
	 * a flag is set.
	 */
	private boolean autoExpandResaleNTF = false;

	public List<Offer> getOffers() {
		return offers;
	}

	public void setOffers(List<Offer> offers) {
		this.offers = offers;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getStartingPage() {
		return startingPage;
	}

	public void setStartingPage(int startingPage) {
		this.startingPage = startingPage;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public Price getMinDisplayPrice() {
		return minDisplayPrice;
	}

	public void setMinDisplayPrice(Price minDisplayPrice) {
		this.minDisplayPrice = minDisplayPrice;
	}

	public Price getMaxDisplayPrice() {
		return maxDisplayPrice;
	}

	public void setMaxDisplayPrice(Price maxDisplayPrice) {
		this.maxDisplayPrice = maxDisplayPrice;
	}

	public Price getFirstQuartilePrice() {
		return firstQuartilePrice;
	}

	public void setFirstQuartilePrice(Price firstQuartilePrice) {
		this.firstQuartilePrice = firstQuartilePrice;
	}

	public Price getMedianPrice() {
		return medianPrice;
	}

	public void setMedianPrice(Price medianPrice) {
		this.medianPrice = medianPrice;
	}

	public String getSourceRegionId() {
		return sourceRegionId;
	}

	public void setSourceRegionId(String sourceRegionId) {
		this.sourceRegionId = sourceRegionId;
	}


    /**
     * Checks the flag to determine whether
     * the pricing list of Resale tickets is to be automatically
     * expanded or not.
     */
    public boolean isAutoExpandResale() {
        return autoExpandResale;
    }

    /**
     * Sets the expanded flag to automatically expand the
     * resale tickets pricing list.
     */
    public void setAutoExpandResale(boolean autoExpandResale) {
        this.autoExpandResale = autoExpandResale;
    }

    /**
     * Checks the flag to determine whether
     * the pricing list of Resale NTF tickets is to be automatically
     * expanded or not.
     */
	public boolean isAutoExpandResaleNTF() {
		return autoExpandResaleNTF;
	}

    /**
     * Sets the expanded flag to automatically expand the
     * resale NTF tickets pricing list.
     */
	public void setAutoExpandResaleNTF(boolean autoExpandResaleNTF) {
		this.autoExpandResaleNTF = autoExpandResaleNTF;
	}

	@Override
	public String toString() {

		// 200 is only a starting capacity. The builder grows when the offers list prints long.
		StringBuilder sb = new StringBuilder(200);

		sb.append("<, totalOffers=");
		sb.append(quantity);
		sb.append(", startingPage=");
		sb.append(startingPage);
		sb.append(", totalPages=");
		sb.append(totalPages);
		sb.append(", startingPage=");
		sb.append(startingPage);
		sb.append(", totalPages=");
		sb.append(totalPages);
		sb.append(", currentPage=");
		sb.append(currentPage);
		sb.append(", minDisplayPrice=");
		sb.append(minDisplayPrice);
		sb.append(", maxDisplayPrice=");
		sb.append(maxDisplayPrice);
		sb.append(", firstQuartilePrice=");
		sb.append(firstQuartilePrice);
		sb.append(", medianPrice=");
		sb.append(medianPrice);
		sb.append(", offers=");
		// Printed through the list's own toString, so each Offer's toString appears. A null list
		// prints as "null".
		sb.append(offers);
		sb.append(", srcRegionId=");
		sb.append(sourceRegionId);
		sb.append(">");

		return sb.toString();
	}
}
