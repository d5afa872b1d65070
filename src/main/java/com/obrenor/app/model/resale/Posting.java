/*
 * Holds one resale posting as a mutable bean: the event and ticket count, its status, the seller
 * and buyer price breakdown, the payout and clawback methods, and its items. Status can be set
 * either from an enum value or from its name. toString gives a one-line summary for logging.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.PaymentMethod;
import com.obrenor.app.model.Price;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Posting extends AbstractEntity implements Serializable {

	private String eventId;
	private int quantity;
	private PostingStatus postingStatus;
	private Price sellerPayout;
	private Price sellerFee;
	private Price price;
	private Price buyerCost;
	private Date creationDate;
	private PaymentMethod payoutOption;
	private PaymentMethod clawbackOption;
	private List<PostingItem> postingItems;
	

	/**
	 * Converts the name with Enum.valueOf, so it must match a constant exactly, case included. An
	 * unknown name throws IllegalArgumentException and null throws NullPointerException; in both
	 * cases the previous status is kept.
	 */
	public void setPostingStatus(String postingStatus) {
		this.postingStatus = PostingStatus.valueOf(postingStatus);
	}

	public void setPostingStatus(PostingStatus postingstatus) {
		this.postingStatus = postingstatus;
	}

	public PostingStatus getPostingStatus() {
		return postingStatus;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public Price getSellerPayout() {
		return sellerPayout;
	}

	public void setSellerPayout(Price sellerPayout) {
		this.sellerPayout = sellerPayout;
	}

	public Price getSellerFee() {
		return sellerFee;
	}

	public void setSellerFee(Price sellerFee) {
		this.sellerFee = sellerFee;
	}

	public Price getPrice() {
		return price;
	}

	public void setPrice(Price price) {
		this.price = price;
	}

	public Price getBuyerCost() {
		return buyerCost;
	}

	public void setBuyerCost(Price buyerCost) {
		this.buyerCost = buyerCost;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public PaymentMethod getPayoutOption() {
		return payoutOption;
	}

	public void setPayoutOption(PaymentMethod payoutOption) {
		this.payoutOption = payoutOption;
	}
	
	public PaymentMethod getClawbackOption() {
		return clawbackOption;
	}

	public void setClawbackOption(PaymentMethod clawbackOption) {
		this.clawbackOption = clawbackOption;
	}

	public List<PostingItem> getPostingItems() {
		return postingItems;
	}

	public void setPostingItems(List<PostingItem> postingItems) {
		this.postingItems = postingItems;
	}

	/**
	 * Summarises the posting on one line between angle brackets. Payout option, clawback option
	 * and posting items are not included, and unset fields print as null.
	 */
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder(200);

		sb.append("<eventId=");
		sb.append(getEventId());
		sb.append(", postingStatus=");
		sb.append(getPostingStatus());
		sb.append(", quantity=");
		sb.append(getQuantity());
		sb.append(", creationDate=");
		sb.append(getCreationDate());
		sb.append(", sellerPayout=");
		sb.append(getSellerPayout());
		sb.append(", sellerFee=");
		sb.append(getSellerFee());
		sb.append(", price=");
		sb.append(getPrice());
		sb.append(", buyerCost=");
		sb.append(getBuyerCost());
		sb.append(">");

		return sb.toString();
	}


	/**
	 * These are the only two names the String setter accepts. The enum is private, so code outside
	 * Posting cannot name its constants and has to set the status by name instead.
	 */
	private enum PostingStatus {
		PENDING_POSTED,
		POSTED
	}
	
}
