/*
 * Holds one purchased ticket: its order, seat, barcode, delivery, fee and resale data, and a
 * single eligibility set that tracks transfer, resale and voided states together.
 * setTransferStatus and setResaleStatus each clear only their own contiguous range of Eligibility
 * constants before adding the new state, so states from the other range survive. equals and
 * hashCode agree through the order number, barcode id and event tap id, and compareTo sorts
 * tickets by type, section, row and seat. copy builds a new ticket with its own eligibility set
 * and cloned fees, and custom serialization writes the inherited id after the default fields.
 */
package com.obrenor.app.model;

import com.obrenor.app.Utils;
import com.obrenor.app.model.resale.Fee;
import com.obrenor.app.model.resale.FeeType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("serial")
public class PurchasedTicket extends AbstractEntity implements Serializable,
		Comparable<PurchasedTicket> {

	private static Logger logger = LoggerFactory.getLogger(PurchasedTicket.class);

	/**
	 * Joins the event tap id and the raw seat id inside seatId; the two-argument setSeatId joins
	 * with it and getTAPSeatId splits on it.
	 */
	private static final String SEAT_ID_DELIMITER = "_";

	/**
	 * Covers the five constants from NOT_AVAILABLE to COMPLETE in declaration order; VOIDED lies
	 * outside this range, so a transfer update never clears it.
	 */
	public static final EnumSet<Eligibility> transferFeature = EnumSet
			.range(Eligibility.NOT_AVAILABLE, Eligibility.COMPLETE);

	/**
	 * Covers the nine constants from AVAILABLE_RESALE to PENDING_SOLD; NOT_AVAILABLE_RESALE and
	 * THIRD_PARTY_INVENTORY fall outside, so setResaleStatus does not remove them.
	 */
	public static final EnumSet<Eligibility> resaleFeature = EnumSet
			.range(Eligibility.AVAILABLE_RESALE, Eligibility.PENDING_SOLD);

	/**
	 * Declaration order matters: both feature ranges above and each flag bit come from position,
	 * so inserting or moving a constant changes which states a status setter clears.
	 */
	public enum Eligibility {
		NOT_AVAILABLE,
		AVAILABLE,
		PENDING,
		ATTEMPT_TO_CANCEL,
		COMPLETE,
		VOIDED,
		AVAILABLE_RESALE,
		WAITING_LISTED_FOR_SALE,
		LISTED_FOR_SALE,
		EDIT_RESALE,
		REMOVE_RESALE,
		PENDING_CANCELED,
		SOLD,
		WAITING_EDIT_LISTED_FOR_SALE,
		PENDING_SOLD,
		NOT_AVAILABLE_RESALE,
        THIRD_PARTY_INVENTORY;
		
		public final int flag;
		
		Eligibility() {
			// Each constant gets a distinct bit from its ordinal, e.g. AVAILABLE (ordinal 1) gives
			// 2 and THIRD_PARTY_INVENTORY (ordinal 16) gives 65536; seventeen constants fit well
			// within an int.
			this.flag = 1 << ordinal();
		}
	}
	
    /**
     * Starting value for taxes, so a ticket with no tax data reports 0.0.
     */
    public static final double EMPTY_CHARGE_VALUE = 0.0d;
	
	private TicketType type;
	private String eventRowId;
	private String orderNumber;
	private String orderDisplayNumber;
	private String ticketTypeDescription;
	/**
	 * text1 backs both section and short description, text2 both row and long description, and
	 * text3 the seat, so setting either alias overwrites the other.
	 */
	private String text1;
	private String text2;
	private String text3;
	private DeliveryOption deliveryOption;
	private String barcodeId;
	private String barcodeSignature;
	private String barcodeURL;
	private String eventTapId;
	private String username;
	private String barcodeDisplayDate;
	private boolean requestBarcode;
	private Date voidedDate;
	private double rolledUpTicketPrice = 0.0;
	private boolean isGA;
	private String ticketTypeId;
	private double taxes = EMPTY_CHARGE_VALUE;
	private String exitPortal = null;
	private String eventCode = null;
	private List<Fee> fees;
	private String eventHost = null;
	private String portal = null;
	private String portal_display = null;
	private String sixLine;
	
	//transfer data
	private TicketTransfer transferRequest;
	
	/**
	 * One set for all states; each setter below touches only its own part, and
	 * getEligibilityStatus hands out this same instance.
	 */
	private EnumSet<Eligibility> eligibilityStatus = EnumSet.noneOf(Eligibility.class);

	private int seatIncrement;
	/**
	 * Position of the ticket as received; compareToOrig uses it as the secondary sort key.
	 */
	private int seatIndex;
	private String seatId;
	private String postingId;
		
	private Order.OrderType orderType;
	private String postRequestId;
	private String productId;
	private String secnamDescriptorE;
	private String secnamDescriptorF;
	
	public String getEventRowId() {
		return eventRowId;
	}

	public void setEventRowId(String eventRowId) {
		this.eventRowId = eventRowId;
	}

	public String getRow() {
		return text2;
	}

	public void setRow(String row) {
		this.text2 = row;
	}

	public String getSeat() {
		return text3;
	}

	public void setSeat(String seat) {
		this.text3 = seat;
	}

	public String getSection() {
		return text1;
	}

	public void setSection(String section) {
		this.text1 = section;
	}

	public String getShortDescription() {
		return text1;
	}

	public void setShortDescription(String shortDescription) {
		this.text1 = shortDescription;
	}

	public String getLongDescription() {
		return text2;
	}

	public void setLongDescription(String longDescription) {
		this.text2 = longDescription;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderDisplayNumber() {
		return orderDisplayNumber;
	}

	public void setOrderDisplayNumber(String orderDisplayNumber) {
		this.orderDisplayNumber = orderDisplayNumber;
	}

	public String getBarcodeURL() {
		return barcodeURL;
	}

	public void setBarcodeURL(String barcodeURL) {
		this.barcodeURL = barcodeURL;
	}

	public String getEventTapId() {
		return eventTapId;
	}

	public void setEventTapId(String tapId) {
		this.eventTapId = tapId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}
	
	public String getBarcodeSignature() {
		return barcodeSignature;
	}

	public void setBarcodeSignature(String barcodeSignature) {
		this.barcodeSignature = barcodeSignature;
	}
	
	public DeliveryOption getDeliveryOption() {
		return deliveryOption;
	}

	public void setDeliveryOption(DeliveryOption deliveryOption) {
		this.deliveryOption = deliveryOption;
	}
	
	public String getBarcodeId() {
		return barcodeId;
	}

	public void setBarcodeId(String barcodeId) {
		this.barcodeId = barcodeId;
	}

	public void setBarcodeDisplayDate(String text) {
		this.barcodeDisplayDate = text;
	}

	public String getBarcodeDisplayDate() {
		return this.barcodeDisplayDate;
	}

	public boolean requestBarcode() {
		return requestBarcode;
	}

	public void setRequestBarcode(boolean requestBarcode) {
		this.requestBarcode = requestBarcode;
	}

	public TicketType getType() {
		return type;
	}

	public void setType(TicketType type) {
		this.type = type;
	}
	
	/**
	 * Removes all five transfer states, then adds val, so at most one transfer state remains;
	 * EnumSet rejects a null val with a NullPointerException.
	 */
	public void setTransferStatus(Eligibility val) {
		eligibilityStatus.removeAll(transferFeature);
		eligibilityStatus.add(val);
	}

	public TicketTransfer getTransferRequest() {
		return transferRequest;
	}

	public void setTransferRequest(TicketTransfer tkt) {
		this.transferRequest = tkt;
	}

	public String getTicketTypeDescription() {
		return this.ticketTypeDescription;
	}

	public void setTicketTypeDescription(String txt) {
		this.ticketTypeDescription = txt;
	}

	public String getTicketTypeId() {
		return this.ticketTypeId;
	}

	public void setTicketTypeId(String id) {
		this.ticketTypeId = id;
	}

	public boolean isVoided() {
		return eligibilityStatus.contains(Eligibility.VOIDED);
	}

	/**
	 * Toggles only VOIDED; transfer and resale states are left as they are.
	 */
	public void setVoided(boolean voided) {
		if(voided)
			eligibilityStatus.add(Eligibility.VOIDED);
		else
			eligibilityStatus.remove(Eligibility.VOIDED);
	}

	public String getSeatId() {
		return seatId;
	}
	
	/**
	 * Returns the part after the delimiter when the id splits into exactly two parts, e.g. "E1_42"
	 * gives "42"; "42" or "A_B_C" come back whole, and so does "E1_" because split drops the
	 * trailing empty part.
	 */
	public String getTAPSeatId() {
		if(Utils.isEmpty(seatId))
			return seatId;
		
		String tapId = seatId;
		String split[] = seatId.split(SEAT_ID_DELIMITER);
		if(split != null && split.length == 2)
			tapId = split[1]; 
		return tapId;
	}

	public void setSeatId(String seatId) {
		this.seatId = seatId;
	}
	
	/**
	 * Builds "event_seat", e.g. ("E1", "42") gives "E1_42"; an empty event id gives just "42", and
	 * an empty seat id gives "E1_".
	 */
	public void setSeatId(String eventTAPId, String seatId) {
		StringBuilder sb = new StringBuilder();
		if(!Utils.isEmpty(eventTAPId))
			sb.append(eventTAPId);
		//if we have at least 1 entry then we have to append a delimiter to the list.
		if(sb.length() > 0)		
			sb.append(SEAT_ID_DELIMITER);
		
		if(!Utils.isEmpty(seatId))
			sb.append(seatId);
		this.seatId = sb.toString();
	}

	public boolean isGA() {
		return isGA;
	}

	public void setGA(boolean isGA) {
		this.isGA = isGA;
	}

	public Date getVoidedDate() {
		return voidedDate;
	}

	public void setVoidedDate(Date voidedDate) {
		this.voidedDate = voidedDate;
	}

	/**
	 * Returns true when the two tickets differ in eligibility flags, event row id or order number,
	 * when only one of them has a transfer request, or when both have one and the recipients do
	 * not match; otherwise returns false.
	 */
	public boolean ticketDataChanged(PurchasedTicket o) {
		final boolean match = (Utils.encodeEnumFlags(getEligibilityStatus()) == Utils.encodeEnumFlags(o
				.getEligibilityStatus())) & Utils.stringsMatch(getEventRowId(), o.getEventRowId()) & Utils.stringsMatch(getOrderNumber(),
						o.getOrderNumber());
		if (!match)
			return !match;
		//Check if transfer request details match
		TicketTransfer tkt = getTransferRequest();
		TicketTransfer otkt = o.getTransferRequest();
		// Both transfer requests must be null or both non-null before recipients are compared, so
		// recipientMatches is only called with a non-null argument.
		boolean test = match & (tkt == null && otkt == null || tkt != null && otkt != null);
		if (test && tkt != null) {
			test = (test & tkt.recipientMatches(otkt));
		}
		if (!test)
			return !test;
		else
			return !test;
	}

	/**
	 * Picks the first non-empty value among seat id, entity id and barcode id, then appends the
	 * order number, e.g. seat id "E1_42" and order "9001" give "E1_429001"; a null part is
	 * appended as the text null.
	 */
	public String getUniqueTicketKey() {
		final StringBuilder keyBuilder = new StringBuilder();
		String seatId = getSeatId();
		if(Utils.isEmpty(seatId))
			seatId = this.getId();
		
		if(Utils.isEmpty(seatId) && !Utils.isEmpty(getBarcodeId()))
			seatId = getBarcodeId();
		
		keyBuilder.append(seatId);
		keyBuilder.append(getOrderNumber());
		return keyBuilder.toString();
	}

	/**
	 * Shows only whether a barcode URL exists, not the URL itself.
	 */
	public String toString() {
		final StringBuilder ticketBuilder = new StringBuilder("<");
		ticketBuilder.append("id=");
		ticketBuilder.append(getId());
		ticketBuilder.append(", type=");
		ticketBuilder.append(getType());
		ticketBuilder.append(", eventTapId=");
		ticketBuilder.append(getEventTapId());
		ticketBuilder.append(", orderNumber=");
		ticketBuilder.append(getOrderNumber());
		ticketBuilder.append(", orderDisplayNumber=");
		ticketBuilder.append(getOrderDisplayNumber());
		ticketBuilder.append(", username=");
		ticketBuilder.append(getUsername());
		ticketBuilder.append(", section=");
		ticketBuilder.append(getSection());
		ticketBuilder.append(", row=");
		ticketBuilder.append(getRow());
		ticketBuilder.append(", seat=");
		ticketBuilder.append(getSeat());
		ticketBuilder.append(", seat_id=");
		ticketBuilder.append(getSeatId());
		ticketBuilder.append(", seat_index=");
		ticketBuilder.append(getSeatIndex());
		ticketBuilder.append(", seat_increment=");
		ticketBuilder.append(getSeatIncrement());
		ticketBuilder.append(", hasBarcodeURL=");
		ticketBuilder.append(!Utils.isEmpty(getBarcodeURL()));
		ticketBuilder.append(", barcodeId=");
		ticketBuilder.append(getBarcodeId());
		ticketBuilder.append(", eligibility="); 
		ticketBuilder.append(getEligibilityStatus());		
		ticketBuilder.append(", ticketTransfer=");
		
		ticketBuilder.append(getTransferRequest());		
		ticketBuilder.append(", postingId="); 
		ticketBuilder.append(getPostingId());		
		ticketBuilder.append(">");
		return ticketBuilder.toString();
	}

	/**
	 * The getClass check makes a subclass instance never equal to a PurchasedTicket; every field
	 * comparison is evaluated because the non-short-circuit & operator is used.
	 */
	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;
		PurchasedTicket ticket = (PurchasedTicket)o;
		final boolean match = (this.hashCode() == ticket.hashCode()) 
				& (id == null ? ticket.id == null : id.equals(ticket.id))
				&
				(eventTapId == null ? ticket.eventTapId == null : eventTapId.equals(ticket.eventTapId))
				&
				(orderNumber == null ? ticket.orderNumber == null : orderNumber.equals(ticket.orderNumber))
				&
				(text1 == null ? ticket.text1 == null : text1
						.equals(ticket.text1))&
				(text2 == null ? ticket.text2 == null : text2
						.equals(ticket.text2))&
				(text3 == null ? ticket.text3 == null : text3
						.equals(ticket.text3))&
				(barcodeId == null ? ticket.barcodeId == null : barcodeId
						.equals(ticket.barcodeId));
		return match;
	}

	/**
	 * Uses only orderNumber, barcodeId and eventTapId, all of which equals also compares, so equal
	 * tickets share a hash; changing these fields while a ticket sits in a hash-based collection
	 * changes its bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int ticketHash = 1;
		// Each block runs only when its fields are non-null, e.g. all three null gives 1, and only
		// orderNumber set gives 31 + orderNumber.hashCode(); products and sums wrap on int
		// overflow.
		if ((orderNumber != null) && (barcodeId != null) && (eventTapId != null)) {
			ticketHash *= (orderNumber.hashCode() * barcodeId.hashCode() * eventTapId.hashCode());
			ticketHash += prime;
		}
		if ((orderNumber != null) && (barcodeId != null)) {
			ticketHash *= prime;
			ticketHash += (orderNumber.hashCode() * barcodeId.hashCode());
		}

		if ((orderNumber != null) && (eventTapId != null)) {
			ticketHash *= prime;
			ticketHash += (orderNumber.hashCode() * eventTapId.hashCode());
		}
		if ((barcodeId != null) && (eventTapId != null)) {
			ticketHash *= prime;
			ticketHash += (barcodeId.hashCode() * eventTapId.hashCode());
		}
		if (orderNumber != null) {
			ticketHash *= prime;
			ticketHash += orderNumber.hashCode();
		}
		if (barcodeId != null) {
			ticketHash *= prime;
			ticketHash += barcodeId.hashCode();
		}
		if (eventTapId != null) {
			ticketHash *= prime;
			ticketHash += eventTapId.hashCode();
		}
		return ticketHash;
	}
	
	public String getTransferRequestToken() {
		if (getTransferRequest() != null)
			return getTransferRequest().getRequestTransferToken();
		else
			return null;
	}
	
	/**
	 * A null val is ignored; otherwise all nine resale states are removed before val is added, and
	 * EDIT_RESALE also brings in REMOVE_RESALE.
	 */
	public void setResaleStatus(Eligibility val) {
		if(val != null) {
			eligibilityStatus.removeAll(resaleFeature);
			eligibilityStatus.add(val);
			if(val == Eligibility.EDIT_RESALE)
				eligibilityStatus.add(Eligibility.REMOVE_RESALE);
		}
	}
	
	/**
	 * Adds to the existing states as a union; use replaceEligibility to discard what was there.
	 */
	public void setEligibility(EnumSet<Eligibility> val) {
		eligibilityStatus.addAll(val);		
	}

	public void replaceEligibility(EnumSet<Eligibility> val) {
		eligibilityStatus.clear();
		eligibilityStatus.addAll(val);		
	}	
	
	/**
	 * Returns the live set, so changes made by callers change this ticket's state.
	 */
	public EnumSet<Eligibility> getEligibilityStatus() {
		return eligibilityStatus;
	}
	
	public void addEligibility(Eligibility val) {
		eligibilityStatus.add(val);
	}
	
	/**
	 * Gives false for a null val or an empty set instead of querying the set.
	 */
	public boolean hasEligibility(Eligibility val) {
		if (Utils.isEmpty(eligibilityStatus) || val == null)
			return false;
		return (eligibilityStatus.contains(val));
	}
	
	public int getSeatIncrement() {
		return seatIncrement;
	}

	public void setSeatIncrement(int seatIncrement) {
		this.seatIncrement = seatIncrement;
	}

	public void setFees(List<Fee> fees) {
		this.fees = fees;
	}

	public List<Fee> getFees() {
		return this.fees;
	}
	
	/**
	 * Creates the list on first use when Utils.isEmpty reports no fees, then appends.
	 */
	public void addFee(Fee fee) {
		if(Utils.isEmpty(fees))
			fees = new ArrayList<Fee>();
		fees.add(fee);
	}

	public String getEventCode() {
		return this.eventCode;
	}
	
	public String getExitPortal() {
		return this.exitPortal;
	}

	public double getTaxes() {
	    return this.taxes;
	}

	public void setEventCode(String eventCode) {
		this.eventCode = eventCode;
	}
	
	public void setExitPortal(String exitPortal) {
		this.exitPortal = exitPortal;
	}

	public void setTaxes(double taxes) {
	    this.taxes = taxes;
	}
	
	public String getEventHost() {
		return eventHost;
	}

	public void setEventHost(String eventHost) {
		this.eventHost = eventHost;
	}

	public boolean hasPortalDisplay() {
		return !Utils.isEmpty(this.portal_display);
	}
	
	public String getPortalDisplay() {
		return portal_display;
	}

	public void setPortalDisplay(String portal) {
		this.portal_display = portal;
	}

	
	public String getPortal() {
		return portal;
	}

	public void setPortal(String portal) {
		this.portal = portal;
	}
	
    public String get6Line() {
        return sixLine;
    }

    public void set6Line(String str6Line) {
        this.sixLine = str6Line;
    }


	/**
	 * Returns null when there are no fees; otherwise a TOTAL_CHARGES fee whose amount is the plain
	 * sum, e.g. 2.50 and 1.25 give 3.75.
	 */
	public Fee getTotalFees() {
		
		if(Utils.isEmpty(this.fees))
			return null;
		
		Fee feeTotal = new Fee( FeeType.TOTAL_CHARGES);
		double amount = 0;
		String currency = "";
		// Currency is taken from the first fee with a non-empty currency; amounts in other
		// currencies are added without conversion.
		for(Fee fee: fees) {
			final double value = fee.getAmount();
			amount += value;
			if(Utils.isEmpty(currency))
				currency = fee.getCurrency();
		}
		Price price = new Price();
		price.setAmount(amount);
		price.setCurrency(currency);
		feeTotal.setPrice(price);
		return feeTotal;
	}
	
	public int getSeatIndex() {
		return this.seatIndex;
	}
	
	public void setSeatIndex(int value) { 
		this.seatIndex = value;
	}

    /**
     * The inherited id is written after the default fields; readObject must read it back in this
     * same order.
     */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(getId());
    }

    /**
     * Restores the id written by writeObject right after the default fields.
     */
    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        id = (String) in.readObject();
    }

    public String getPostingId() {
        return postingId;
    }

    public void setPostingId(String postingId) {
        this.postingId = postingId;
    }

    public double getRolledUpTicketPrice() {
        return rolledUpTicketPrice;
    }

    public void setRolledUpTicketPrice(double price) {
        this.rolledUpTicketPrice = price;
    }

	//Orders by ticket type, then by seat index; tickets without a type go last
    public int compareToOrig(PurchasedTicket o) {
		if(getType() == null && o.getType() == null)
			return 0;
		if(getType() == null)
			return 1;
		if(o.getType() == null)
			return -1;
		int compare = 0;
		// Same type: the difference of seat indexes, e.g. 3 against 5 gives -2, keeping the
		// received order.
		if(type.ordinal() == o.getType().ordinal()) {
			//Secondary order, retain order from server
			compare = this.seatIndex - o.getSeatIndex();
			return compare;
		}
		//Primary order by ticket type
		compare = type.ordinal() - o.getType().ordinal();
		return compare;
	}
	
	//get ticket in order of section->row->seat
	@Override
	public int compareTo(PurchasedTicket o) {
			
		// Each key is used only when both tickets have a value; an empty value on either side
		// skips that key, and 0 results when no key separates the tickets.
		int compare = 0;
		
		//Order by type first
	   	if (type != null && o.getType() != null) {
	   		// TicketType is compared by its enum declaration order.
	   		compare = type.compareTo(o.getType());	
	   		if (compare != 0)
	   			return compare;
	   	}
	   	
	   	//then by alphabetical ordering for the sections
	   	if (!Utils.isEmpty(getSection()) && !Utils.isEmpty(o.getSection())) {
	   		compare = getSection().compareTo(o.getSection());	
	   		if (compare != 0)
	   			return compare;
	   	}
		
	   	//then by alphabetical ordering for the rows
	   	if (!Utils.isEmpty(getRow()) && !Utils.isEmpty(o.getRow())) {
	   		compare = getRow().compareTo(o.getRow());	
	   		if (compare != 0)
	   			return compare;
	   	}
	   	
	   	//then by alphabetical ordering for the rows
	   	if (!Utils.isEmpty(getRow()) && !Utils.isEmpty(o.getRow())) {
	   		compare = getRow().compareTo(o.getRow());	
	   		if (compare != 0)
	   			return compare;
	   	}
	   	
	   	//then by seat
	   	int intSeat = getSeatAsInt();
	   	int otherSeat = o.getSeatAsInt();
	   	
	   	if (intSeat != otherSeat) {
	   		return intSeat - otherSeat;
	   	} else {
	   		//then by alphabetical option if the seat didn't match
	   	   	if (!Utils.isEmpty(getSeat()) && !Utils.isEmpty(o.getSeat())) {
	   	   		// Reached when both seats give the same number, e.g. both non-numeric ("A" against
	   	   		// "B", both 0), which are then ordered as strings.
	   	   		compare = getSeat().compareTo(o.getSeat());	
	   	   		if (compare != 0)
	   	   			return compare;
	   	   	}
		}
	   	//then by seat id
	   	if (!Utils.isEmpty(getSeatId()) && !Utils.isEmpty(o.getSeatId())) {
   	   		// Last key; the seat id includes the event tap id prefix when set by the two-argument
   	   		// setter.
   	   		compare = getSeatId().compareTo(o.getSeatId());	
   	   		if (compare != 0)
   	   			return compare;
   	   	}
	   	
		return compare;
	}
	
	/**
	 * Trims before parsing, so " 12 " gives 12; empty or unparsable text gives 0.
	 */
	protected int getSeatAsInt() {
		if (Utils.isEmpty(this.getSeat()))
			return 0;
		
		int seatValue = 0;
		try {
			seatValue = Integer.parseInt(this.getSeat().trim());
		} catch (NumberFormatException e) {
			seatValue = 0;
		} 
		return seatValue;
	}
	
	public void setOrderType(Order.OrderType type) {
		this.orderType = type;
	}

	public void setOrderType(String type) {
		// Parsing of the text is left to Order.OrderType.getOrderType.
		this.setOrderType(Order.OrderType.getOrderType(type));
	}
	
	public Order.OrderType getOrderType() {
		return this.orderType;
	}

	public boolean isResale() {
		return Order.OrderType.isResale(this.getOrderType());
	}

	public String getPostRequestId() {
		return postRequestId;
	}

	public void setPostRequestId(String postRequestId) {
		this.postRequestId = postRequestId;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getSecnamDescriptorE() {
		return secnamDescriptorE;
	}

	public void setSecnamDescriptorE(String secnamDescriptorE) {
		this.secnamDescriptorE = secnamDescriptorE;
	}

	public String getSecnamDescriptorF() {
		return secnamDescriptorF;
	}

	public void setSecnamDescriptorF(String secnamDescriptorF) {
		this.secnamDescriptorF = secnamDescriptorF;
	}

	@Override
	public PurchasedTicket copy() {
		// A field is carried into the copy only if it is set here; type, transfer request,
		// delivery option and voided date are shared references, not clones.
		final PurchasedTicket copy = new PurchasedTicket();
		copy.setSection(getSection());
		copy.setRow(getRow());
		copy.setSeat(getSeat());
		copy.setOrderNumber(orderNumber);
		copy.setBarcodeId(barcodeId);
		copy.setBarcodeSignature(barcodeSignature);
		copy.setBarcodeURL(barcodeURL);
		copy.setEventRowId(eventRowId);
		copy.setEventTapId(eventTapId);
		copy.setUsername(username);
		copy.setDeliveryOption(deliveryOption);
		copy.setRequestBarcode(requestBarcode);
		copy.setVoidedDate(voidedDate);		
		copy.setType(type);
		copy.setTicketTypeDescription(ticketTypeDescription);
		// The new ticket starts with its own empty set, so this union leaves the two tickets with
		// independent eligibility sets.
		copy.setEligibility(eligibilityStatus);
		copy.setTransferRequest(transferRequest);
		copy.setSeatId(seatId);
		copy.setSeatIndex(seatIndex);
		copy.setRolledUpTicketPrice(rolledUpTicketPrice);		
		copy.setGA(isGA);		
		copy.setTaxes(taxes);		
		copy.setExitPortal(exitPortal);		
		copy.setEventCode(eventCode);		
		// Each fee is cloned through Fee.copy; when there are no fees the copy keeps its default
		// null list.
		if(!Utils.isEmpty(fees)) {
			final List<Fee> clones = new ArrayList<Fee>(fees.size());
			for(Fee acharge: fees)
				clones.add(acharge.copy());			
			copy.setFees(clones);
		}
		copy.setEventHost(eventHost);		
		copy.setPortal(portal);		
		copy.set6Line(sixLine);		
		copy.setOrderType(this.orderType);
		
		copy.setProductId(this.productId);		
		copy.setSecnamDescriptorE(this.secnamDescriptorE);
		copy.setSecnamDescriptorF(this.secnamDescriptorF);
		return copy;
	}
}
